/*
 * Builds basket items from a menu item, sales item, modifiers and instruction, hands them to
 * Engine, and removes items from the list Engine gave at construction. Order id, amounts and
 * promise time live in the companion, so every instance shares them. Reading count resets the
 * amounts and promise time whenever the summed quantity is zero.
 */
package com.quavalor.texasroadhouse.model

import android.content.Context
import android.content.SharedPreferences
import com.quavalor.texasroadhouse.utilis.Engine
import java.util.ArrayList

class OrderBasket {
    companion object {

        /**
         * Null until set; clearBasket puts it back to null.
         */
        var orderID: Int? = null

        var subTotalAmount: Double = 0.toDouble();

        var taxAmount: Double = 0.toDouble();

        var totalAmount: Double = 0.toDouble();

        var promiseTime: String = ""
    };

    lateinit var context: Context;
    /**
     * Fetched once in the constructor and changed by both removeFromBasket overloads, while count
     * asks Engine again on each read.
     */
    lateinit var basket: ArrayList<BasketItem>

    constructor(context: Context) {
        this.context = context;
        this.basket = Engine().getBasket();
    }


    fun addToBasket(
        menuItem: MenuItem,
        item: SalesItem,
        modifiers: ArrayList<BasketModifier>?,
        item_quantity: Int,
        instruction: String
    ): Boolean {

        var bi = BasketItem();
        bi.quantity = item_quantity;
        bi.menuItem = menuItem;
        bi.salesItem = item;
        bi.isFromHistory = false;
        // Null modifiers leave the list as BasketItem() created it.
        if (modifiers != null)
            bi.modifiers.addAll(modifiers);
        bi.specialInstruction = instruction;

        Engine().addBasket(bi)
        Engine().basketSiteId = Engine().siteId

        // Always true; no failed add is reported here.
        return true;

    }

    fun clearBasket(sharedPreferences: SharedPreferences) {

        // Only the order id is reset here; amounts and promise time are left as they are.
        orderID = null;
        var basket = Engine().returnBasket(sharedPreferences);
        if (basket != null && basket!!.size > 0) {

            basket.clear();
        }

    }


    /**
     * Sums quantities, not entries: items with quantity 3 and 1 give 4. A zero sum, as in an empty
     * basket, also resets the three amounts and promiseTime.
     */
    val count: Int get() {

        var count = 0;
        for (item in Engine().getBasket()) {
            count += (item.quantity);
        }
        if (count == 0) {
            subTotalAmount = 0.0;

            taxAmount = 0.0;

            totalAmount = 0.0;
            promiseTime = "";
        }
        return count;

    }

    // The shared values, read and written through an instance.
    var orderID: Int? get() = Companion.orderID; set(value) { Companion.orderID = value }
    var promiseTime: String get() = Companion.promiseTime; set(value) { Companion.promiseTime = value }
    var subTotalAmount: Double get() = Companion.subTotalAmount; set(value) { Companion.subTotalAmount = value }
    var taxAmount: Double get() = Companion.taxAmount; set(value) { Companion.taxAmount = value }
    var totalAmount: Double get() = Companion.totalAmount; set(value) { Companion.totalAmount = value }

    fun removeFromBasket(salesItemID: Int,menuItemID: Int)
    {
        for(item in basket)
        {
            // && is evaluated left to right, so menuItem!! runs only once the sales item id
            // matches, and then throws if menuItem is null.
            if(item.salesItem?.salesItemId == salesItemID && item.menuItem!!.menuItemId == menuItemID)
            {
                basket.remove(item);
                // Only the first match is removed, and continuing to iterate the changed ArrayList
                // would throw.
                break;
            }
        }
    }

    fun removeFromBasket(removeme: BasketItem): Boolean {

        for (item in basket) {
            // Uses BasketItem's equals, and returns right after removing the first equal item, for
            // the same iteration reason.
            if (item == removeme) {
                basket.remove(item);
                return true;
            }
        }
        return false;

    }
}
