/*
 * Holds one stored billing account parsed from a JSON object and offers it in several shapes. It
 * serves as the app's PaymentAccount view, giving expiry date, card suffix, card brand and a
 * string id. The to* methods build three SDK model objects from it. The text fields are required
 * at parse time, while the balance is optional and can later be replaced through setBalance. The
 * conversions copy the balance amount, not the balance object.
 */
package app.basket.json;

import com.seltatix.DrabeLioCoreSDK.Models.BillingAccount;
import com.seltatix.DrabeLioCoreSDK.Models.CreditCard;
import com.seltatix.DrabeLioCoreSDK.Models.StoreValueCard;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.json.JSONException;
import org.json.JSONObject;

import app.location.CardBrandInfo;
import app.location.PaymentAccount;
import app.model.common.CardBrand;
import drabelio.app.JsonUtils;

public class BillingAccountData implements PaymentAccount {

    private long accountId;
    private String accountType;
    private String cardType;
    private String cardSuffix;
    private String description;
    private String expiration;
    private AccountBalance balance;

    /**
     * Every key except balance must be present, or JSONException is thrown. Balance stays null
     * when its key is absent or JSON null.
     */
    public BillingAccountData(JSONObject act) throws JSONException {
        accountId = JsonUtils.getLongField(act, "accountid");
        accountType = act.getString("accounttype");
        cardType = act.getString("cardtype");
        cardSuffix = act.getString("cardsuffix");
        description = act.getString("description");
        expiration = act.getString("expiration");
        if (!act.isNull("balance")) {
            balance = new AccountBalance(act.getJSONObject("balance"));
        }
    }

    public long getAccountId() {
        return accountId;
    }

    public String getAccountType() {
        return accountType;
    }

    public AccountBalance getBalance() {
        return balance;
    }

    /**
     * Returns this same instance; nothing is copied.
     */
    public PaymentAccount asPaymentAccount() {
        return this;
    }

    @Override
    public LocalDate getExpiration() {
        // The pattern has no day, so a year-month value parses to day 1 of that month. A null
        // value falls back to today's date.
        if (expiration != null) {
            return LocalDate.parse(expiration, DateTimeFormat.forPattern("yyyy-MM"));
        } else {
            return LocalDate.now();
        }
    }

    @Override
    public String getCardSuffix() {
        return cardSuffix;
    }

    @Override
    public CardBrandInfo getCardBrand() {
        // Matching ignores case, so "VISA" and "visa" both give VISA. Any other text, including an
        // empty string, falls through to UNKNOWN.
        if (cardType.equalsIgnoreCase("visa")) {
            return CardBrand.VISA;
        } else if (cardType.equalsIgnoreCase("mastercard")) {
            return CardBrand.MASTER;
        } else if (cardType.equalsIgnoreCase("amex")) {
            return CardBrand.AMEX;
        } else if (cardType.equalsIgnoreCase("discover")) {
            return CardBrand.DISCOVER;
        } else {
            return CardBrand.UNKNOWN;
        }
    }

    @Override
    public String getId() {
        return Long.toString(accountId);
    }

    public void setBalance(AccountBalance balance) {
        this.balance = balance;
    }

    /**
     * Copies every parsed field. The balance amount is left at the model's default when no balance
     * was parsed.
     */
    public BillingAccount toBillingAccount() {
        BillingAccount obj = new BillingAccount();
        obj.accountId = accountId;
        obj.accountType = accountType;
        obj.cardType = cardType;
        obj.cardSuffix = cardSuffix;
        obj.description = description;
        obj.expiration = expiration;
        if (balance != null) obj.balance = balance.balance;
        return obj;
    }

    /**
     * Unlike toBillingAccount, this carries neither the account type nor a balance.
     */
    public CreditCard toCreditCard() {
        CreditCard obj = new CreditCard();
        obj.setAccountId(accountId);
        obj.setCardSuffix(cardSuffix);
        obj.setCardType(cardType);
        obj.setDescription(description);
        obj.setExpiration(expiration);
        return obj;
    }

    /**
     * The description becomes the card name, and the balance is copied only when one is present.
     */
    public StoreValueCard toStoredValueCard() {
        StoreValueCard obj = new StoreValueCard();
        obj.setAccountId(accountId);
        obj.setCardName(description);
        obj.setSuffix(cardSuffix);
        if(balance != null) obj.setBalance(balance.balance);
        return obj;
    }
}
