/*
 * Turns a numeric category from 0 to 3 into an ordered list of instruction entries, and into a
 * matching title, both read from the app's string resources. getItemsByType dispatches to one
 * private builder per category; each builder creates a fresh list on every call and appends one
 * UrlContent per string, so the order of the add calls is the order returned. Strings are looked
 * up through TalteRixApp.instance at call time, so results follow the resources' language at that
 * moment and a list built earlier is not refreshed after a language change.
 */
package com.talterix.app.utils

import app.model.UrlContent
import com.talterix.app.R
import com.talterix.app.TalteRixApp

/**
 * Provider for scent item data
 * Manages multilingual content for different scent types
 */
object ScentItemProvider {

    /**
     * Get data items by type
     * @param type Item category (0-3)
     */
    fun getItemsByType(type: Int): MutableList<UrlContent?> {
        // Categories map to list sizes 12, 8, 4 and 3; any other value, such as -1 or 4, gets a
        // new empty list, so callers need no bounds check before iterating.
        return when (type) {
            0 -> getAdapterItems()//转接头
            1 -> getAtomizerItems()//雾化器
            2 -> getScentBottleItems()//安装香水瓶
            3 -> getScentItems()//香水
            else -> arrayListOf()
        }
    }

    /**
     * Get title by type
     */
    fun getTitleByType(type: Int): String {
        // Uses the same 0 to 3 mapping as getItemsByType, so an out-of-range type yields an empty
        // title alongside an empty list.
        return when (type) {
            0 -> TalteRixApp.instance.getString(R.string.adapter) //转接头
            1 -> TalteRixApp.instance.getString(R.string.atomizer) //雾化器
            2 -> TalteRixApp.instance.getString(R.string.installing_scent_bottles) //安装香水瓶
            3 -> TalteRixApp.instance.getString(R.string.scent) //香水
            else -> ""
        }
    }

    /**
     * 获取转接头安装说明的多语言对象列表
     */
    private fun getAdapterItems(): MutableList<UrlContent?> {
        // Declared with a nullable element type to match the return type, though every element
        // added here is non-null.
        val items = mutableListOf<UrlContent?>()
        // Each entry carries only text; url is passed empty for every item in this provider, so
        // content is the only field that differs.
        items.add(
            UrlContent(
                url = "",
                content = TalteRixApp.instance.getString(R.string.adapter_1)
            )
        )
        items.add(
            UrlContent(
                url = "",
                content = TalteRixApp.instance.getString(R.string.adapter_2)
            )
        )
        items.add(
            UrlContent(
                url = "",
                content = TalteRixApp.instance.getString(R.string.adapter_3)
            )
        )
        items.add(
            UrlContent(
                url = "",
                content = TalteRixApp.instance.getString(R.string.adapter_4)
            )
        )
        items.add(
            UrlContent(
                url = "",
                content = TalteRixApp.instance.getString(R.string.adapter_5)
            )
        )
        items.add(
            UrlContent(
                url = "",
                content = TalteRixApp.instance.getString(R.string.adapter_7)
            )
        )
        items.add(
            UrlContent(
                url = "",
                content = TalteRixApp.instance.getString(R.string.adapter_8)
            )
        )
        items.add(
            UrlContent(
                url = "",
                content = TalteRixApp.instance.getString(R.string.adapter_9)
            )
        )
        items.add(
            UrlContent(
                url = "",
                content = TalteRixApp.instance.getString(R.string.adapter_10)
            )
        )
        items.add(
            UrlContent(
                url = "",
                content = TalteRixApp.instance.getString(R.string.adapter_11)
            )
        )
        items.add(
            UrlContent(
                url = "",
                content = TalteRixApp.instance.getString(R.string.adapter_12)
            )
        )
        items.add(
            UrlContent(
                url = "",
                content = TalteRixApp.instance.getString(R.string.adapter_13)
            )
        )
        // The caller receives this list itself and may change it without affecting what later
        // calls return.
        return items
    }

    /**
     * 获取雾化器安装说明的多语言对象列表
     */
    private fun getAtomizerItems(): MutableList<UrlContent?> {
        // Builds eight entries, atomizer_1 through atomizer_8, in ascending order.
        val items = mutableListOf<UrlContent?>()
        items.add(
            UrlContent(
                url = "",
                content = TalteRixApp.instance.getString(R.string.atomizer_1)
            )
        )
        items.add(
            UrlContent(
                url = "",
                content = TalteRixApp.instance.getString(R.string.atomizer_2)
            )
        )
        items.add(
            UrlContent(
                url = "",
                content = TalteRixApp.instance.getString(R.string.atomizer_3)
            )
        )
        items.add(
            UrlContent(
                url = "",
                content = TalteRixApp.instance.getString(R.string.atomizer_4)
            )
        )
        items.add(
            UrlContent(
                url = "",
                content = TalteRixApp.instance.getString(R.string.atomizer_5)
            )
        )
        items.add(
            UrlContent(
                url = "",
                content = TalteRixApp.instance.getString(R.string.atomizer_6)
            )
        )
        items.add(
            UrlContent(
                url = "",
                content = TalteRixApp.instance.getString(R.string.atomizer_7)
            )
        )
        items.add(
            UrlContent(
                url = "",
                content = TalteRixApp.instance.getString(R.string.atomizer_8)
            )
        )
        // Returned unshared, like every builder here, so removing or reordering entries in one
        // result leaves the next call's list intact.
        return items
    }

    /**
     * 获取安装香水瓶说明的多语言对象列表
     */
    private fun getScentBottleItems(): MutableList<UrlContent?> {
        // Four entries, paired with the installing_scent_bottles title for type 2.
        val items = mutableListOf<UrlContent?>()
        items.add(
            UrlContent(
                url = "",
                content = TalteRixApp.instance.getString(R.string.installing_scent_bottles_1)
            )
        )
        items.add(
            UrlContent(
                url = "",
                content = TalteRixApp.instance.getString(R.string.installing_scent_bottles_2)
            )
        )
        items.add(
            UrlContent(
                url = "",
                content = TalteRixApp.instance.getString(R.string.installing_scent_bottles_3)
            )
        )
        items.add(
            UrlContent(
                url = "",
                content = TalteRixApp.instance.getString(R.string.installing_scent_bottles_4)
            )
        )
        return items
    }

    /**
     * 获取适配香味说明的多语言对象列表
     */
    private fun getScentItems(): MutableList<UrlContent?> {
        // Three entries, the shortest list, so getItemsByType(3).size is 3.
        val items = mutableListOf<UrlContent?>()
        items.add(
            UrlContent(
                url = "",
                content = TalteRixApp.instance.getString(R.string.scent_1)
            )
        )
        items.add(
            UrlContent(
                url = "",
                content = TalteRixApp.instance.getString(R.string.scent_2)
            )
        )
        items.add(
            UrlContent(
                url = "",
                content = TalteRixApp.instance.getString(R.string.scent_3)
            )
        )
        return items
    }
}
