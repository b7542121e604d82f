/*
 * Holds one ordered item: its quantity, cost, chosen options and free-text instructions. It builds
 * display strings from these values. OrderProduct$$Parcelable carries it through Android parcels,
 * setting the public fields directly and the name through setName.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import java.util.ArrayList;
import java.util.List;

import drabelio.app.TextFormatter;
import rx.Observable;
import rx.functions.Func1;

import org.parceler.Parcel;

@Parcel
public class OrderProduct {
    public long id;
    private String name;
    public int quantity;
    public double totalCost;
    public long chainProductId;
    public String specialInstructions;
    public List<OrderChoice> choices;
    public boolean disabled;
    public String customPassthroughData;

    public String mobileImagePath;

    /**
     * OrderProduct$$Parcelable.read needs this constructor because it creates an empty instance
     * and fills the fields afterwards.
     */
    public OrderProduct() {
    }

    /**
     * itemId becomes id. chainProductId, customPassthroughData and mobileImagePath keep their
     * default values.
     */
    public OrderProduct(long itemId, String name, int quantity, double totalCost, String specialInstructions, List<OrderChoice> choices, boolean disabled) {
        this.id = itemId;
        this.name = name;
        this.quantity = quantity;
        this.totalCost = totalCost;
        this.specialInstructions = specialInstructions;
        this.choices = choices;
        this.disabled = disabled;
    }

    /**
     * Example: a quantity of 3 gives "3 " followed by the formatted name. A quantity of 1, 0 or
     * below gives the formatted name alone.
     */
    public String getNameWithQuantity() {
        if (quantity > 1)
            return quantity + " " + TextFormatter.formatName(name);
        else
            return TextFormatter.formatName(name);
    }

    public String commaSeparatedChoicesAndInstructions() {
        // A null choices list is treated as empty. toList emits one list even when no choice
        // passes the filter, so the result is empty rather than the default.
        List<OrderChoice> onlyYesChoices = Observable.from(choices == null ? new ArrayList<OrderChoice>() : choices).filter(new Func1<OrderChoice, Boolean>() {
            @Override
            public Boolean call(OrderChoice orderChoice) {
                return isNotNoneChoice(orderChoice);
            }

            Boolean isNotNoneChoice(OrderChoice choice) {
                // Only names equal to "none", in any letter case, are dropped.
                return !(choice.name.equalsIgnoreCase("none"));
            }
        }).toList().toBlocking().firstOrDefault(new ArrayList<OrderChoice>());

        String finalString = "";
        for (int i = 0; i < onlyYesChoices.size(); i++) {
            finalString += onlyYesChoices.get(i).name;
            if (i != onlyYesChoices.size() - 1) finalString += ", ";
        }
        // Example: choices Cheese, None and Bacon with instructions "no onions" give "Cheese,
        // Bacon, no onions". With no kept choices the instructions are returned alone. With null
        // or empty instructions the result is just the joined names.
        if (specialInstructions != null && !specialInstructions.isEmpty()) {
            if (finalString.isEmpty()) {
                return specialInstructions;
            } else {
                finalString += ", " + specialInstructions;
                return finalString;
            }
        } else {
            return finalString;
        }
    }


    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof OrderProduct))
            return false;

        OrderProduct that = (OrderProduct) o;

        // totalCost is compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0.
        // chainProductId, disabled, customPassthroughData and mobileImagePath play no part in
        // equality.
        return quantity == that.quantity
                && Double.compare(that.totalCost, totalCost) == 0
                && id == that.id
                && name.equals(that.name)
                && (specialInstructions == null ? that.specialInstructions == null : specialInstructions.equals(that.specialInstructions))
                && choices.equals(that.choices);

    }


    /**
     * Returns the formatted form, while the field keeps the raw text given to setName or to the
     * constructor.
     */
    public String getName() {
        return TextFormatter.formatName(name);
    }

    public void setName(String name) {
        this.name = name;
    }
}
