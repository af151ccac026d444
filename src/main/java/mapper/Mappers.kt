package mapper

import androidx.compose.ui.graphics.Color
import app.ui.theme.AppColors
import io.enabl3.android.enabl3androidsdk.common.domain.model.CommissionsDomainModel
import io.enabl3.android.enabl3androidsdk.common.domain.model.FeatureType
import io.enabl3.android.enabl3androidsdk.common.domain.model.GetUserFeaturesDomainModel
import io.enabl3.android.enabl3androidsdk.common.domain.model.UserFeatureDomainModel
import io.enabl3.android.enabl3androidsdk.datasource.model.response.CommissionsDataSourceModel
import io.enabl3.android.enabl3androidsdk.datasource.model.response.UserFeatureDataSourceModel
import io.enabl3.android.enabl3androidsdk.main.domain.model.AppColorsDomainModel
import theme.DefaultAccentColor
import theme.DefaultBackgroundColor
import theme.DefaultErrorColor
import theme.DefaultPrimaryColor
import theme.DefaultSecondaryColor
import theme.DefaultSecondaryTextColor
import theme.DefaultSurfaceColor
import theme.DefaultTextColor

object CommissionsMapper {
    fun map(data: CommissionsDataSourceModel) = CommissionsDomainModel.Success(data.transferPercent)
}

/**
 * Codes this SDK does not know are left out.
 */
object UserFeaturesMapper {
    fun map(data: List<UserFeatureDataSourceModel>) = GetUserFeaturesDomainModel.Success(
        data.mapNotNull { feature ->
            FeatureType.entries.find { it.name == feature.code }?.let { UserFeatureDomainModel(it, feature.enabled) }
        }
    )
}

class UserInfoMapper

/**
 * Parses "#RRGGBB" or "#AARRGGBB"; anything else gives the default colour of that slot.
 */
private fun String.toColor(default: Color) =
    try {
        Color(android.graphics.Color.parseColor(this))
    } catch (e: IllegalArgumentException) {
        default
    }

fun AppColorsDomainModel.map() = AppColors(
    primary = mainColor.toColor(DefaultPrimaryColor),
    secondary = blockInnerBackgroundColor.toColor(DefaultSecondaryColor),
    background = backgroundColor.toColor(DefaultBackgroundColor),
    surface = blockBackgroundColor.toColor(DefaultSurfaceColor),
    text = textColor.toColor(DefaultTextColor),
    secondaryText = buttonTextColor.toColor(DefaultSecondaryTextColor),
    accent = accentColor.toColor(DefaultAccentColor),
    error = errorColor.toColor(DefaultErrorColor)
)
