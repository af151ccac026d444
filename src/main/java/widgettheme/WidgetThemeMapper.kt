/*
 * Builds app colors from a widget theme by picking six entries out of its colors list by their
 * type string. Two fixed hex colors are appended as the last constructor arguments.
 */
package widgettheme

import io.enabl3.android.enabl3androidsdk.datasource.model.response.WidgetThemeDataSourceModel
import io.enabl3.android.enabl3androidsdk.main.domain.model.AppColorsDomainModel

internal object WidgetThemeMapper {

    fun toAppColors(widgetThemeDataSourceModel: WidgetThemeDataSourceModel): AppColorsDomainModel {
        // Each lookup uses first, which throws NoSuchElementException when no entry has that type,
        // so a theme missing any of the six types fails the whole mapping. When a type appears
        // more than once, the earliest entry wins.
        val mainColor = widgetThemeDataSourceModel.colors.first { it.type == "main-color" }.color
        val textColor = widgetThemeDataSourceModel.colors.first { it.type == "text-color" }.color
        val textBtnColor = widgetThemeDataSourceModel.colors.first { it.type == "text-color-button" }.color
        val themeBackgroundColor = widgetThemeDataSourceModel.colors.first { it.type == "theme-background-color" }.color
        val themeBlockBackgroundColor = widgetThemeDataSourceModel.colors.first { it.type == "theme-block-background-color" }.color
        val themeBlockInnerBackgroundColor = widgetThemeDataSourceModel.colors.first { it.type == "theme-block-inner-background-color" }.color
        // Arguments are positional, so this order must match AppColorsDomainModel's constructor.
        // The last two values are constants and are never read from the theme.
        return AppColorsDomainModel(
            mainColor,
            textColor,
            textBtnColor,
            themeBackgroundColor,
            themeBlockBackgroundColor,
            themeBlockInnerBackgroundColor,
            "#E53935",
            "#43A047",
        )
    }
}
