/*
 * Holds one basket entry (menu item, sales item, optional submenu, quantity, instructions and
 * chosen modifiers) and prices a single unit of it. calculatePrice starts from the sales item's
 * price, or its discount price when that is positive, and adds getModPrice for each modifier,
 * which recurses through sub-modifiers. The base price is kept when the modifiers net to zero or
 * less. CREATOR rebuilds items through the Parcel constructor.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class BasketItem : Serializable, Parcelable {
    var extendedPrice: Double = 0.0
    var quantity: Int = 0
    var subMenu: SubMenu? = null
    var menuItem: MenuItem? = null
    var salesItem: SalesItem? = null
    var specialInstruction = ""
    var isTotalPriceAdded = false
    var mHasItemDiscount = false
    var modifiers = ArrayList<BasketModifier>()
    var isFromHistory = false
    constructor() {

    }

    /**
     * Modifiers with a default option charge only the units above the default (orderPrice 1.5,
     * quantity 3, default 1 gives 3.0), or subtract every unit when modifierAction is 2. Modifiers
     * without a default option charge every unit only when freeQuantity is not positive.
     */
    private fun getModPrice(bm: BasketModifier?): Double {
        if (bm == null) return 0.0
        var price = 0.0
        val modprice = bm.orderPrice
        var option = bm.defaultOption
        if(option != null){
            if(bm.modifierAction == 2){
                price -= modprice*bm.quantity
            }
            else if(bm.quantity > option.defaultQuantity){
                price += modprice*(bm.quantity - option.defaultQuantity)

            }
        }else if(bm.freeQuantity <= 0) {
            price += modprice * bm.quantity
        }
        for(submod in bm.subModifiers){
            price += getModPrice(submod)
        }
        return price
    }

    /**
     * Returns -1.0 when menuItem or salesItem is missing. Neither quantity nor extendedPrice is
     * used here.
     */
    fun calculatePrice(): Double {
        if (menuItem == null || salesItem == null)
            return -1.0

        var price = salesItem!!.price
        // check discount price
        val discount = salesItem!!.discountPrice

        if (discount != null && discount > 0) {
            price = salesItem!!.discountPrice
        }
        var mp = 0.0
        var mp1 = 0.0
        for(m in modifiers){
            mp1 += getModPrice(m)
        }

        if(price != null)
            mp = price + mp1
        if (price == null)
            return 0.0
        // A negative modifier total never lowers the price. For example, price 10 with modifiers
        // -2 returns 10.
        if(mp > price){
            return mp
        }
        return price
    }

    /**
     * Booleans are read as bytes, where any nonzero byte means true. Modifiers and isFromHistory
     * keep their defaults.
     */
    constructor(parcel: Parcel) : this() {
        extendedPrice = parcel.readDouble()
        quantity = parcel.readInt()
        subMenu = parcel.readParcelable(SubMenu::class.java.classLoader)
        menuItem = parcel.readParcelable(MenuItem::class.java.classLoader)
        salesItem = parcel.readParcelable(SalesItem::class.java.classLoader)
        specialInstruction = parcel.readString()!!
        isTotalPriceAdded = parcel.readByte() != 0.toByte()
        mHasItemDiscount = parcel.readByte() != 0.toByte()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {

    }

    companion object CREATOR : Parcelable.Creator<BasketItem> {
        override fun createFromParcel(parcel: Parcel): BasketItem {
            return BasketItem(parcel)
        }

        override fun newArray(size: Int): Array<BasketItem?> {
            return arrayOfNulls(size)
        }
    }

}
