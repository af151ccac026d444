package mainscreen.data

/**
 * The user's level, as the server last gave it.
 */
data class Level(val value: Int)
