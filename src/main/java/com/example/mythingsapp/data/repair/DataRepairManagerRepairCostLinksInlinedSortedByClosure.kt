package com.example.mythingsapp.data.repair

import com.example.mythingsapp.data.CostLink

/**
 * 按 id 升序比较 CostLink。
 */
class DataRepairManagerRepairCostLinksInlinedSortedByClosure<T> : Comparator<CostLink> {
    override fun compare(o: CostLink, o1: CostLink): Int = compareValues(o.id, o1.id)
}
