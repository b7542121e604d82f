/*
 * Parses a billing scheme from JSON, including its nested accounts and settings, and converts the
 * result into the SDK BillingScheme model. The constructor reads the required id, name and type
 * and the optional capability flags, then builds the child arrays through BillingAccountData and
 * BillingSettingJson. toBillingScheme walks the same arrays and calls each child's converter. The
 * constructor declares JSONException, so a missing required key or a non-object array element
 * stops parsing for the caller.
 */
package app.basket.json;

import com.seltatix.DrabeLioCoreSDK.Models.BillingAccount;
import com.seltatix.DrabeLioCoreSDK.Models.BillingScheme;
import com.seltatix.DrabeLioCoreSDK.Models.BillingSetting;

import drabelio.app.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillingSchemeJson {
    public long id;
    public String name;
    public String type;
    public boolean supportsFullAddressCollection;
    public boolean supportsSaveOnFile;
    public boolean supportsTokens;
    public boolean supportsOloPay;
    public BillingAccountData[] accounts;
    public BillingSettingJson[] billingSettings;

    public BillingSchemeJson(JSONObject json) throws JSONException {
        id = JsonUtils.getLongField(json, "id");
        name = json.getString("name");
        type = json.getString("type");
        // optBoolean yields false when a flag is absent, so only id, name and type are mandatory
        // here.
        supportsFullAddressCollection = json.optBoolean("supportsfulladdresscollection");
        supportsSaveOnFile = json.optBoolean("supportssaveonfile");
        supportsTokens = json.optBoolean("supportstokens");
        supportsOloPay = json.optBoolean("supportsolopay");

        // BillingAccountData
        JSONArray accountsArray = json.optJSONArray("accounts");
        // optJSONArray returns null for an absent key or a non-array value, and both cases leave
        // an empty array rather than null.
        if (accountsArray != null) {
            accounts = new BillingAccountData[accountsArray.length()];
            for (int i = 0; i < accountsArray.length(); i++) {
                accounts[i] = new BillingAccountData(accountsArray.getJSONObject(i));
            }
        } else {
            accounts = new BillingAccountData[0];
        }

        // BillingSetting
        JSONArray settingsArray = json.optJSONArray("billingsettings");
        if (settingsArray != null) {
            billingSettings = new BillingSettingJson[settingsArray.length()];
            for (int i = 0; i < settingsArray.length(); i++) {
                billingSettings[i] = new BillingSettingJson(settingsArray.getJSONObject(i));
            }
        } else {
            billingSettings = new BillingSettingJson[0];
        }
    }

    public BillingScheme toBillingScheme() {
        BillingScheme scheme = new BillingScheme();
        scheme.billingSchemeId = id;
        scheme.name = name;
        scheme.type = type;
        // The parsed address-collection flag is stored in the model field named for address
        // verification.
        scheme.supportsfulladdressverification = supportsFullAddressCollection;
        scheme.supportsSaveOnFile = supportsSaveOnFile;
        scheme.supportsTokens = supportsTokens;
        scheme.supportsOloPay = supportsOloPay;
        // An empty accounts array leaves scheme.accounts untouched, unlike the settings below,
        // which always get an array, possibly of length zero.
        if (accounts != null && accounts.length > 0) {
            scheme.accounts = new BillingAccount[accounts.length];
            for (int i = 0; i < accounts.length; i++) {
                scheme.accounts[i] = accounts[i].toBillingAccount();
            }
        }
        if (billingSettings != null) {
            scheme.billingSetting = new BillingSetting[billingSettings.length];
            for (int i = 0; i < billingSettings.length; i++) {
                scheme.billingSetting[i] = billingSettings[i].toBillingSetting();
            }
        }
        return scheme;
    }
}
