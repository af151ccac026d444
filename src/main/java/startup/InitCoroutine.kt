package startup

import android.content.Context
import app.di.ViewModelFactoryModule
import io.enabl3.android.enabl3androidsdk.Enabl3

/**
 * Keeps the application context and refreshes the user, which sets the token name and exchange
 * rate and stores the referral rewards.
 */
suspend fun InitCoroutine(context: Context, sessionToken: String) {
    Enabl3.setApplicationContext(context.applicationContext)
    ViewModelFactoryModule(context).refreshUserUseCase.execute(Unit)
}
