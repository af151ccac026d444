package theme

import androidx.compose.ui.graphics.Color

val DefaultPrimaryColor = Color(0xFF3949AB)
val DefaultSecondaryColor = Color(0xFF2A2F45)
val DefaultBackgroundColor = Color(0xFF12141C)
val DefaultSurfaceColor = Color(0xFF1E2230)
val DefaultTextColor = Color(0xFFFFFFFF)
val DefaultSecondaryTextColor = Color(0xFFB0B4C4)
val DefaultAccentColor = Color(0xFF43A047)
val DefaultErrorColor = Color(0xFFE53935)
