/*
 * A mutable ArrayList of SplashDataItem whose overrides each just call the ArrayList version.
 */
package com.renmerel.adengine.fetchdatfromcms.modal

class SplashData : ArrayList<SplashDataItem>(){
    /**
     * Lookups and removals match items by data-class equality, meaning the same cms_token, id and
     * image.
     */
    override fun contains(obj: SplashDataItem): Boolean {
        return super.contains(obj)
    }
    override fun indexOf(obj: SplashDataItem): Int {
        return super.indexOf(obj)
    }
    override fun lastIndexOf(obj: SplashDataItem): Int {
        return super.lastIndexOf(obj)
    }
    override fun removeAt(index: Int): SplashDataItem {
        return super.removeAt(index)
    }

    override fun remove(
        obj:SplashDataItem
    ):Boolean{
        return super.remove(obj)
    }

}
