/*
 * Room type converters that turn BigDecimal values and lists of mission progress items into
 * strings and back, so entities can keep them in text columns. Null maps to null in both
 * directions.
 */
package converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.enabl3.android.enabl3androidsdk.datasource.model.response.MissionProgressDataSourceModel
import java.math.BigDecimal

/**
 * Stores a BigDecimal as its plain text, so no precision is lost.
 */
class BigDecimalConverter {
    @TypeConverter
    fun fromBigDecimal(value: BigDecimal?): String? = value?.toPlainString()

    @TypeConverter
    fun toBigDecimal(value: String?): BigDecimal? = value?.toBigDecimal()
}

/**
 * Stores a mission's progress items as JSON.
 */
class ListConverter {
    @TypeConverter
    fun fromList(items: List<MissionProgressDataSourceModel>?): String? = items?.let { Gson().toJson(it) }

    /**
     * The TypeToken keeps the element type, so Gson builds MissionProgressDataSourceModel objects.
     */
    @TypeConverter
    fun toList(json: String?): List<MissionProgressDataSourceModel>? =
        json?.let { Gson().fromJson(it, object : TypeToken<List<MissionProgressDataSourceModel>>() {}.type) }
}
