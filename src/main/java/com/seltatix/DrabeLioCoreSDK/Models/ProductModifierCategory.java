package com.seltatix.DrabeLioCoreSDK.Models;

import java.util.ArrayList;
import java.util.List;

import app.collections.CollectionUtils;

import org.parceler.Parcel;

/**
 * A group of options on a menu item (sides, sizes, temperatures...) with the rules on how many may
 * be chosen, and the options chosen so far in selectedModifiers. Categories are equal when their
 * ids are.
 */
@Parcel
public class ProductModifierCategory {
    public long modifierCategoryId;
    public String name;
    public boolean isMandatory;
    public List<ProductModifier> modifiers = new ArrayList<>();
    public int minSelects;
    public int maxSelects;
    public int minAggregateQuantity;
    public int maxAggregateQuantity;
    public int minChoiceQuantity;
    public int maxChoiceQuantity;
    public boolean supportsChoiceQuantities;
    public int choiceQuantityIncrement;
    public String explanationText;
    public boolean hideChoiceCost;
    public List<ProductMetaData> metaDataList;
    public ProductModifierAvailability modifierAvailability;
    public List<ProductModifierSelected> selectedModifiers = new ArrayList<>();

    public List<ProductModifierSelected> getSelectedModifiers() {
        return selectedModifiers;
    }

    public int getSelectedModifierCount() {
        return selectedModifiers.size();
    }

    /** The sum of the chosen quantities. */
    public int getSelectedModifierAggregate() {
        int total = 0;
        for (ProductModifierSelected selected : selectedModifiers) {
            total += selected.quantity;
        }
        return total;
    }

    public boolean isSelected(ProductModifier modifier) {
        return getSelected(modifier) != null;
    }

    public ProductModifierSelected getSelectedModifierWithId(long modifierId) {
        for (ProductModifierSelected selected : selectedModifiers) {
            if (selected.productModifier.modifierId == modifierId) {
                return selected;
            }
        }
        return null;
    }

    private ProductModifierSelected getSelected(ProductModifier modifier) {
        for (ProductModifierSelected selected : selectedModifiers) {
            if (selected.productModifier.equals(modifier)) {
                return selected;
            }
        }
        return null;
    }

    public void updateSelectedModifier(ProductModifier modifier) {
        updateSelectedModifier(modifier, new UpdateSelectedModifierOptions(true));
    }

    /**
     * A modifier already chosen is replaced by the given one (with its nested choices) and keeps
     * its quantity. A new one is added once; in a single-choice category (maxSelects 1, or mandatory
     * with no minimum or maximum, which asks for exactly one) it replaces the earlier choice, whose
     * nested choices are cleared when the options ask for it.
     */
    public void updateSelectedModifier(ProductModifier modifier, UpdateSelectedModifierOptions options) {
        ProductModifierSelected selected = getSelected(modifier);
        if (selected != null) {
            selected.productModifier = modifier;
            return;
        }
        if (maxSelects == 1 || isMandatory && minSelects == 0 && maxSelects == 0) {
            for (ProductModifierSelected previous : new ArrayList<>(selectedModifiers)) {
                removeSelectedModifier(previous.productModifier, options.isRemoveNestedSelectionFlagOn());
            }
        }
        selectedModifiers.add(new ProductModifierSelected(modifier, 1));
    }

    /** Drops the modifier's choice; with clearNested its own nested choices go too. */
    public void removeSelectedModifier(ProductModifier modifier, boolean clearNested) {
        ProductModifierSelected selected = getSelected(modifier);
        if (selected == null) {
            return;
        }
        selectedModifiers.remove(selected);
        if (clearNested && selected.productModifier.hasChildren()) {
            for (ProductModifierCategory nested : selected.productModifier.modifierCategories) {
                for (ProductModifierSelected nestedSelected : new ArrayList<>(nested.selectedModifiers)) {
                    nested.removeSelectedModifier(nestedSelected.productModifier, true);
                }
            }
        }
    }

    /** Adds delta to the modifier's quantity; a quantity that reaches 0 drops the choice. */
    public void updateModifierQuantity(ProductModifier modifier, int delta) {
        ProductModifierSelected selected = getSelected(modifier);
        if (selected == null) {
            if (delta > 0) {
                selectedModifiers.add(new ProductModifierSelected(modifier, delta));
            }
            return;
        }
        selected.quantity += delta;
        if (selected.quantity <= 0) {
            removeSelectedModifier(modifier, true);
        }
    }

    /**
     * True when this category has as many choices as it needs (one at least when it is
     * mandatory) and every chosen modifier's own categories do too.
     */
    public boolean areAllRequiredModifiersSelected() {
        int needed = Math.max(minSelects, isMandatory ? 1 : 0);
        if (selectedModifiers.size() < needed) {
            return false;
        }
        for (ProductModifierSelected selected : selectedModifiers) {
            if (selected.productModifier.hasChildren()) {
                for (ProductModifierCategory nested : selected.productModifier.modifierCategories) {
                    if (!nested.areAllRequiredModifiersSelected()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /** The chosen modifiers, and with recursive those chosen inside them too. */
    public List<ProductModifier> getAllSelectedModifiers(boolean recursive) {
        List<ProductModifier> result = new ArrayList<>();
        for (ProductModifierSelected selected : selectedModifiers) {
            result.add(selected.productModifier);
            if (recursive && selected.productModifier.hasChildren()) {
                for (ProductModifierCategory nested : selected.productModifier.modifierCategories) {
                    result.addAll(nested.getAllSelectedModifiers(true));
                }
            }
        }
        return result;
    }

    /** Chooses every default modifier not chosen yet, then does the same inside the chosen ones. */
    public void selectDefaultModifiersTopDown() {
        for (ProductModifier modifier : modifiers) {
            if (modifier.isDefault && !isSelected(modifier)) {
                selectedModifiers.add(new ProductModifierSelected(modifier, 1));
            }
        }
        for (ProductModifierSelected selected : selectedModifiers) {
            if (selected.productModifier.hasChildren()) {
                for (ProductModifierCategory nested : selected.productModifier.modifierCategories) {
                    nested.selectDefaultModifiersTopDown();
                }
            }
        }
    }

    /** Takes over the choices of another copy of this category. */
    public void updateSelections(ProductModifierCategory other) {
        List<ProductModifierSelected> result = new ArrayList<>();
        for (ProductModifierSelected selected : other.selectedModifiers) {
            int index = modifiers.indexOf(selected.productModifier);
            ProductModifier modifier = index >= 0 ? modifiers.get(index) : selected.productModifier.copy();
            if (index >= 0 && modifier.hasChildren() && selected.productModifier.hasChildren()) {
                for (ProductModifierCategory nested : modifier.modifierCategories) {
                    for (ProductModifierCategory otherNested : selected.productModifier.modifierCategories) {
                        if (nested.equals(otherNested)) {
                            nested.updateSelections(otherNested);
                        }
                    }
                }
            }
            result.add(new ProductModifierSelected(modifier, selected.quantity));
        }
        selectedModifiers = result;
    }

    public ProductModifierCategory copy() {
        ProductModifierCategory copy = new ProductModifierCategory();
        copy.modifierCategoryId = modifierCategoryId;
        copy.name = name;
        copy.isMandatory = isMandatory;
        copy.modifiers = CollectionUtils.copyListWith(modifiers, ProductModifier::copy);
        copy.minSelects = minSelects;
        copy.maxSelects = maxSelects;
        copy.minAggregateQuantity = minAggregateQuantity;
        copy.maxAggregateQuantity = maxAggregateQuantity;
        copy.minChoiceQuantity = minChoiceQuantity;
        copy.maxChoiceQuantity = maxChoiceQuantity;
        copy.supportsChoiceQuantities = supportsChoiceQuantities;
        copy.choiceQuantityIncrement = choiceQuantityIncrement;
        copy.explanationText = explanationText;
        copy.hideChoiceCost = hideChoiceCost;
        copy.metaDataList = CollectionUtils.copyListWith(metaDataList, ProductMetaData::copy);
        copy.modifierAvailability = modifierAvailability == null ? null : modifierAvailability.copy();
        copy.selectedModifiers = new ArrayList<>();
        for (ProductModifierSelected selected : selectedModifiers) {
            int index = modifiers.indexOf(selected.productModifier);
            ProductModifier modifier = index >= 0 ? copy.modifiers.get(index) : selected.productModifier.copy();
            copy.selectedModifiers.add(new ProductModifierSelected(modifier, selected.quantity));
        }
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ProductModifierCategory && ((ProductModifierCategory) o).modifierCategoryId == modifierCategoryId;
    }

    @Override
    public int hashCode() {
        return (int) (modifierCategoryId ^ (modifierCategoryId >>> 32));
    }
}
