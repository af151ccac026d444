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
 * Parses "#RRGGBB" or "#AARRGGBB"; throws IllegalArgumentException for anything else.
 */
private fun String.toColor() = Color(android.graphics.Color.parseColor(this))

fun AppColorsDomainModel.map() = AppColors(
    primary = mainColor.toColor(),
    secondary = blockInnerBackgroundColor.toColor(),
    background = backgroundColor.toColor(),
    surface = blockBackgroundColor.toColor(),
    text = textColor.toColor(),
    secondaryText = buttonTextColor.toColor(),
    accent = accentColor.toColor(),
    error = errorColor.toColor()
)
