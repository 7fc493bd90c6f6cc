/*
 * Room converters that store each enum as its constant name and read it back by name. The
 * ItemStatus and CategoryFunctionType readers catch unknown names and return USING or NORMAL, so
 * such rows still load. The PricingMode and LabelType readers use plain valueOf, which throws
 * IllegalArgumentException on text that names no constant.
 */
package com.example.mythingsapp.database

import androidx.room.TypeConverter
import com.example.mythingsapp.data.CategoryFunctionType
import com.example.mythingsapp.data.ItemStatus
import com.example.mythingsapp.data.LabelType
import com.example.mythingsapp.data.PricingMode

class Converters {
    @TypeConverter
    fun fromPricingMode(value: PricingMode): String = value.name

    @TypeConverter
    fun toPricingMode(value: String): PricingMode = PricingMode.valueOf(value)
    
    @TypeConverter
    fun fromLabelType(value: LabelType): String = value.name
    
    @TypeConverter
    fun toLabelType(value: String): LabelType = LabelType.valueOf(value)
    
    @TypeConverter
    fun fromItemStatus(value: ItemStatus): String = value.name
    
    @TypeConverter
    fun toItemStatus(value: String): ItemStatus = runCatching { ItemStatus.valueOf(value) }
        .getOrDefault(ItemStatus.USING)

    @TypeConverter
    fun fromCategoryFunctionType(type: CategoryFunctionType): String = type.name

    @TypeConverter
    fun toCategoryFunctionType(value: String?): CategoryFunctionType {
        // A NULL column also maps to NORMAL. For example, "X" not matching any constant gives
        // NORMAL too.
        return if (value == null) CategoryFunctionType.NORMAL else runCatching { CategoryFunctionType.valueOf(value) }
            .getOrDefault(CategoryFunctionType.NORMAL)
    }
}
