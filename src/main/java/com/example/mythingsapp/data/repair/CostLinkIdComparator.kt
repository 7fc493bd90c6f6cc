/*
 * Orders CostLink values by ascending id, so sortedWith can sort a list by id.
 */
package com.example.mythingsapp.data.repair

import com.example.mythingsapp.data.CostLink

/**
 * 按 id 升序比较 CostLink。
 */
class CostLinkIdComparator : Comparator<CostLink> {
    override fun compare(a: CostLink, b: CostLink): Int = compareValues(a.id, b.id)
}
