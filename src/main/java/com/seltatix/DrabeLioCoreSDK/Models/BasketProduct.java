/*
 * Represents one product line in a basket. Most of its state is in public fields, and name is kept
 * private behind Lombok accessors. BasketProduct$$Parcelable reads and writes those fields
 * directly for Parcel transport. The methods build display text from the choices, special
 * instructions, recipient and quantity, make a copy whose choices pass through BasketChoice::copy,
 * and compare lines by name, quantity, costs and choices.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.text.TextUtils;

import app.collections.CollectionUtils;
import drabelio.app.TextFormatter;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.parceler.Parcel;

@Parcel
public class BasketProduct {
	public long productId;
	public long basketProductId;

	public double baseCost;
	public double totalCost;
	public int quantity;

	@Getter
	@Setter
	private String name;

	public List<BasketChoice> choices;

	public String specialInstructions;
	public String recipientName;

	public String customData;

	/**
	 * Labels each choice with its name, adding " (xN)" when its quantity is above 1. It then drops
	 * every label whose lowercase form contains "none" and joins the rest with ", ". For example,
	 * choices Cheese (quantity 2) and None give "Cheese (x2)". The result is "" when choices is
	 * null or nothing survives the filter.
	 */
	public String commaSeparatedChoices() {
		if (choices != null) {
			String[] choiceNames = new String[choices.size()];

			for (int i = 0; i < choiceNames.length; i++) {
				BasketChoice choice = choices.get(i);

				// A quantity of 0 or 1 leaves the bare name.
				if (choice.quantity > 1) {
					choiceNames[i] = choice.name + " (x" + choice.quantity + ")";
				} else {
					choiceNames[i] = choice.name;
				}
			}

			// drop choices whose name contains "none"
			List<String> filteredChoices = rx.Observable.from(choiceNames)
					.filter(t -> !t.toLowerCase().contains("none"))
					.toList()
					.toBlocking()
					.firstOrDefault(new ArrayList<String>());

			if (filteredChoices.size() > 0) {
				return TextUtils.join(", ", filteredChoices);
			}
		}
		return "";
	}

	/**
	 * Joins, in this order, the choice text, specialInstructions, and "For " plus recipientName,
	 * skipping any part that is null or empty. With no choices, instructions "no ice" and no
	 * recipient, the result is "no ice"; with all three absent it is "".
	 */
	public String commaSeparatedChoicesInstructionName() {
		List<String> instructions = new ArrayList<>();
		String choices = commaSeparatedChoices();

		if (!TextUtils.isEmpty(choices)) {
			instructions.add(choices);
		}
		if (!TextUtils.isEmpty(specialInstructions)) {
			instructions.add(specialInstructions);
		}

		if (!TextUtils.isEmpty(recipientName)) {
			instructions.add("For " + recipientName);
		}

		return TextUtils.join(", ", instructions);
	}

	/**
	 * A quantity of 3 turns the formatted name into "<name> (x3)"; a quantity of 1 or less adds
	 * nothing.
	 */
	public String getProductNameWithQuantity() {
		String name = TextFormatter.formatName(this.name);

		if (quantity > 1) {
			name = name + " (x" + quantity + ")";
		}
		return name;
	}

	/**
	 * Copies every field one by one; choices go through CollectionUtils.copyListWith with
	 * BasketChoice::copy, while strings are shared because they are immutable.
	 */
	public BasketProduct copy() {
		BasketProduct newProduct = new BasketProduct();
		newProduct.basketProductId = this.basketProductId;
		newProduct.productId = this.productId;
		newProduct.name = this.name;

		newProduct.quantity = this.quantity;
		newProduct.baseCost = this.baseCost;
		newProduct.totalCost = this.totalCost;

		newProduct.specialInstructions = this.specialInstructions;
		newProduct.recipientName = this.recipientName;
		newProduct.customData = this.customData;

		newProduct.choices = CollectionUtils.copyListWith(this.choices, BasketChoice::copy);

		return newProduct;
	}

	/**
	 * Ignores productId, basketProductId, specialInstructions, recipientName and customData, so
	 * two lines with the same name, quantity, costs and choices are equal even when their ids
	 * differ; choice lists compare through List.equals and so through BasketChoice.equals.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) return false;
		if (!(obj instanceof BasketProduct)) return false;

		return TextUtils.equals(name, ((BasketProduct)obj).name)
				&& quantity == ((BasketProduct)obj).quantity
				&& baseCost == ((BasketProduct)obj).baseCost
				&& totalCost == ((BasketProduct)obj).totalCost
				&& (choices == null ? ((BasketProduct)obj).choices == null : choices.equals(((BasketProduct)obj).choices));
	}
}
