/*
 * Builds the SDK's whole object graph once per module. That graph is a Retrofit service whose
 * interceptor reads Enabl3.apiKey on every request and sends it as the Authorization header, plus
 * a Room database, a preferences store, and repositories and use cases over them. Fields are
 * initialized in declaration order, so each one can use only the fields above it. Shared pieces
 * such as the service, database, executor and context provider exist once per module, while every
 * factory function returns new view models and mappers on each call. ScreenFactory then injects
 * the module and a notification mapper into a ScreenViewModel before its screen uses it.
 */
package app.di

import android.content.Context
import androidx.room.Room
import app.database.migrations.Migration2To3
import app.database.migrations.Migration3To4
import app.destination.DestinationToUiMapper
import app.destination.MissionDestinationToUiMapper
import app.main2.MainViewModel
import app.mission.mapper.MissionProgressMapper
import app.mission.mapper.MissionUiMapper
import app.mission.mapper.ResourceHelper
import app.mission.mapper.ResourceProvider
import app.mission.viewmodel.AllMissionsViewModel
import app.mission.viewmodel.MissionDetailsViewModel
import app.notification.NotificationToUiMapper
import app.screen.dependencies.AllMissionsScreenDependencies
import app.screen.dependencies.MissionDetailsScreenDependencies
import app.welcome.WelcomeViewModel
import common.GetAppCheckUseCase
import common.GetSelectedBalanceUseCase
import common.GetUserFeaturesUseCase
import common.GetWeb3SelectedUseCase
import common.SetEnabledFeaturesUseCase
import coroutines.CoroutineContextProvider
import createwalletmapper.CreateWalletNotificationToUiMapper
import cryptodepositmapper.CryptoDepositNotificationToUiMapper
import datastore.UserPreferencesDataStore
import faqmapper.FaqNotificationToUiMapper
import hold.GetAvailableHoldsUseCase
import hold.GetUserActiveHoldsUseCase
import invitefriend.GetReferralRewardsUseCase
import invitefriendmapper.InviteFriendNotificationToUiMapper
import io.enabl3.android.enabl3androidsdk.Enabl3
import io.enabl3.android.enabl3androidsdk.R
import io.enabl3.android.enabl3androidsdk.architecture.domain.UseCaseExecutor
import io.enabl3.android.enabl3androidsdk.datasource.db.SdkDataBase
import mainmapper.MainNotificationToUiMapper
import mainscreen.data.GetFirstLaunchUseCase
import mainscreen.data.GetLocalWidgetThemeColorsUseCase
import mainscreen.data.GetMainScreenDataUseCase
import mainscreen.data.GetUserInfoUseCase
import mainscreen.data.GetWidgetThemeColorsUseCase
import mainscreen.data.RecordFirstLaunchUseCase
import mainscreen.data.RefreshMainScreenUseCase
import mainscreen.data.RefreshUserUseCase
import mapper.UserInfoMapper
import missions.GetMissionDetailsUseCase
import missions.GetMissionsUseCase
import modules.CreateWalletViewModel
import modules.CryptoDepositViewModel
import modules.FaqViewModel
import modules.InviteFriendViewModel
import modules.ScreenViewModel
import modules.TransferViewModel
import okhttp3.OkHttpClient
import redeem.GetRedeemUseCase
import redeem.SaveRedeemsUseCase
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import service.Enabl3Service
import torrivik.CryptoDepositRepositoryImpl
import transfer.GetTransferInfoUseCase
import transfer.TransferUseCase
import transfermapper.TransferNotificationToUiMapper
import usecase.SetFirstVisitUseCase
import user.repository.UserRepositoryImpl
import wallet.CreateWalletUseCase
import wallet.GetWalletInfoUseCase
import wallet.HasWalletUseCase
import app.drarera.MoonPaySignatureRepositoryImpl
import datasource.MoonPayDataSource

/**
 * A screen's view model with where its notifications and navigation go.
 */
class ScreenHolder<VM>(
    val viewModel: VM,
    val notifier: NotificationToUiMapper,
    val navigation: DestinationToUiMapper
)

/**
 * Pairs a screen view model with its notification mapper. create sets both on the view model and
 * wraps them with a new DestinationToUiMapper, whose navController the destination must set before
 * any navigation.
 */
class ScreenFactory<VM : ScreenViewModel>(
    private val component: ViewModelFactoryModule,
    private val viewModel: VM,
    private val notifier: NotificationToUiMapper
) {
    fun create(): ScreenHolder<VM> {
        // This changes the same view model on every call. Calling create twice gives two holders
        // that share one view model, each with its own DestinationToUiMapper.
        viewModel.component = component
        viewModel.notifier = notifier
        return ScreenHolder(viewModel, notifier, DestinationToUiMapper())
    }
}

/**
 * The SDK's wiring: the backend, storage, repositories and use cases, and the screens built on them.
 */
class ViewModelFactoryModule(context: Context) {
    /**
     * Everything here is built on the application context, not the context passed in, so holding
     * the module holds no activity.
     */
    private val appContext = context.applicationContext
    val coroutineContextProvider = CoroutineContextProvider()
    /**
     * This one executor, on the shared context provider, runs every use case the module wires.
     */
    val useCaseExecutor = UseCaseExecutor(coroutineContextProvider)

    // A system property may point the SDK at another backend, as the tests do.
    val enabl3Service: Enabl3Service = Retrofit.Builder()
        .baseUrl(System.getProperty("enabl3.baseUrl") ?: appContext.getString(R.string.enabl3_base_url))
        .client(
            OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", Enabl3.apiKey).build())
            }.build()
        )
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(Enabl3Service::class.java)

    /**
     * Upgrades go through Migration2To3 and then Migration3To4. Room throws when it opens a file
     * from whose version it finds no migration path.
     */
    val database: SdkDataBase = Room.databaseBuilder(appContext, SdkDataBase::class.java, "enabl3.db")
        .addMigrations(Migration2To3(), Migration3To4())
        .build()

    val preferencesDataStore = UserPreferencesDataStore(appContext)
    /**
     * internal, so only code inside this Gradle module can reach the repository or
     * getMainScreenDataUseCase.
     */
    internal val userRepository = UserRepositoryImpl(enabl3Service, preferencesDataStore, UserInfoMapper())
    val cryptoDepositRepository = CryptoDepositRepositoryImpl(enabl3Service)
    /**
     * Built on the same service instance, so it shares the base URL and the Authorization
     * interceptor.
     */
    val signatureRepository = MoonPaySignatureRepositoryImpl(enabl3Service, MoonPayDataSource())

    /**
     * A short alias for the context provider, which is passed last to nearly every use case below.
     */
    private val c = coroutineContextProvider
    val getSelectedBalanceUseCase = GetSelectedBalanceUseCase(userRepository, preferencesDataStore, c)
    /**
     * A single instance serves the main screen data, the refresh and the all-missions screen. It
     * reads from both the service and the mission DAO.
     */
    val getMissionsUseCase = GetMissionsUseCase(enabl3Service, database.missionDao(), c)
    val getRedeemUseCase = GetRedeemUseCase(enabl3Service, c)
    val saveRedeemsUseCase = SaveRedeemsUseCase(database.rewardDao(), c)
    val getWalletInfoUseCase = GetWalletInfoUseCase(cryptoDepositRepository, c)
    val refreshUserUseCase = RefreshUserUseCase(userRepository, c)
    val setFirstVisitUseCase = SetFirstVisitUseCase(userRepository, c)
    /**
     * Of the use cases passed in, getSelectedBalance, getMissions, getRedeem, saveRedeems and
     * getWalletInfo are shared module fields. The others are built here for this use case alone.
     */
    internal val getMainScreenDataUseCase = GetMainScreenDataUseCase(
        userRepository,
        GetUserFeaturesUseCase(userRepository, c),
        GetAppCheckUseCase(enabl3Service, c),
        getSelectedBalanceUseCase,
        GetUserInfoUseCase(userRepository, c),
        getMissionsUseCase,
        getRedeemUseCase,
        saveRedeemsUseCase,
        GetAvailableHoldsUseCase(enabl3Service, c),
        GetUserActiveHoldsUseCase(enabl3Service, c),
        GetWeb3SelectedUseCase(preferencesDataStore, c),
        useCaseExecutor,
        SetEnabledFeaturesUseCase(preferencesDataStore, c),
        getWalletInfoUseCase,
        c
    )
    /**
     * Refresh reuses the mission, redeem, save and balance instances that the main screen data
     * holds, so both act on the same objects.
     */
    val refreshMainScreenUseCase = RefreshMainScreenUseCase(
        getMissionsUseCase, getRedeemUseCase, saveRedeemsUseCase, getSelectedBalanceUseCase, useCaseExecutor, c
    )
    val getReferralRewardsUseCase = GetReferralRewardsUseCase(preferencesDataStore, c)
    val hasWalletUseCase = HasWalletUseCase(userRepository, c)
    val createWalletUseCase = CreateWalletUseCase(enabl3Service, c)
    val getTransferInfoUseCase = GetTransferInfoUseCase(userRepository, c)
    val transferUseCase = TransferUseCase(enabl3Service, c)

    /**
     * Each call builds a new app.main2.MainViewModel with new theme and first-launch use cases.
     * Only setFirstVisitUseCase and the executor are shared.
     */
    fun mainViewModel() = MainViewModel(
        GetLocalWidgetThemeColorsUseCase(preferencesDataStore, c),
        GetWidgetThemeColorsUseCase(userRepository, c),
        GetFirstLaunchUseCase(preferencesDataStore, c),
        setFirstVisitUseCase,
        RecordFirstLaunchUseCase(preferencesDataStore, c),
        useCaseExecutor
    )

    /**
     * WelcomeViewModel needs only the executor. AppNavHost remembers one per welcome entry.
     */
    fun welcomeViewModel() = WelcomeViewModel(useCaseExecutor)

    /**
     * Each factory takes a view model built by the caller and pairs it with a new, screen-specific
     * notification mapper. modules.MainViewModel here is a different class from the
     * app.main2.MainViewModel that mainViewModel returns.
     */
    fun mainFactory(viewModel: modules.MainViewModel) = ScreenFactory(this, viewModel, MainNotificationToUiMapper())
    fun faqFactory(viewModel: FaqViewModel) = ScreenFactory(this, viewModel, FaqNotificationToUiMapper())
    fun inviteFriendFactory(viewModel: InviteFriendViewModel) =
        ScreenFactory(this, viewModel, InviteFriendNotificationToUiMapper())
    fun createWalletFactory(viewModel: CreateWalletViewModel) =
        ScreenFactory(this, viewModel, CreateWalletNotificationToUiMapper())
    fun cryptoDepositFactory(viewModel: CryptoDepositViewModel) =
        ScreenFactory(this, viewModel, CryptoDepositNotificationToUiMapper())
    fun transferFactory(viewModel: TransferViewModel) = ScreenFactory(this, viewModel, TransferNotificationToUiMapper())

    /**
     * Both mission screens share this one mapper, built on the app's resources.
     */
    val missionUiMapper = MissionUiMapper(appContext.resources, MissionProgressMapper())

    /**
     * Each call builds a new view model and new mappers, which is why AppNavHost remembers the
     * result. The navigation controller and the notifier's scope and snackbar state are lateinit
     * and are set by that route.
     */
    fun allMissionsDependencies() = AllMissionsScreenDependencies(
        AllMissionsViewModel(getMissionsUseCase, useCaseExecutor),
        c,
        missionUiMapper,
        ResourceProvider(appContext.resources),
        NotificationToUiMapper(),
        DestinationToUiMapper()
    )

    /**
     * Details read only from the mission DAO, not the service. The bundle carries no notification
     * mapper, and its navigation goes through a MissionDestinationToUiMapper.
     */
    fun missionDetailsDependencies() = MissionDetailsScreenDependencies(
        MissionDetailsViewModel(GetMissionDetailsUseCase(database.missionDao(), c), useCaseExecutor),
        c,
        missionUiMapper,
        ResourceHelper(appContext.resources),
        MissionDestinationToUiMapper()
    )
}
