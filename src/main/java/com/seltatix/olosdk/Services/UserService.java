/*
 * Per-user account data over the shared ApiClient: billing accounts, saved accounts with balances,
 * delivery addresses, manual-fire and recent orders, and stored-value balances, plus deletion of
 * accounts and addresses. Every method checks ApiClient.useAuth at call time and, when true, uses
 * the user-scoped path with anonymousUser as the first path parameter. The list methods read one
 * named array and build model objects in response order. getSavedBillingAccounts then calls
 * getStoredValue for accounts that arrived without a balance.
 */
package com.seltatix.olosdk.Services;

import app.basket.json.AccountBalance;
import app.basket.json.BillingAccountData;
import app.basket.json.DeliveryAddress;
import app.basket.json.OrderRecord;
import app.basket.json.OrderSummaryJson;
import api.ApiPaths.StorePaths;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class UserService {
    private static ApiClient api = ApiClient.getInstance();

    public static void deleteBillingAccount(String anonymousUser, long billingAccountId) {
        if(ApiClient.useAuth) {
            // Deletes send a null payload; the id follows the user parameter only on the
            // authenticated path.
            api.delete(StorePaths.users_delete_billingaccount, null, anonymousUser, billingAccountId);
        }else{
            api.delete(StorePaths.users_delete_billingaccount_no_auth, null, billingAccountId);
        }
    }

    public static void deleteDeliveryAddress(String anonymousUser, long deliveryAddressId) {
        if(ApiClient.useAuth) {
            api.delete(StorePaths.user_delete_delivery_address, null, anonymousUser, deliveryAddressId);
        }else{
            api.delete(StorePaths.user_delete_delivery_address_no_auth, null, deliveryAddressId);
        }
    }
    public static BillingAccountData[] getBillingAccounts (String anonymousUser, String sortedBy) {

        // sortedBy is passed as a path parameter after the user, or alone on the no-auth path.
        JSONObject result = ApiClient.useAuth ? api.get(StorePaths.users_billingaccounts, anonymousUser, sortedBy):api.get(StorePaths.users_billingaccounts_no_auth, sortedBy);
        BillingAccountData[] records = parseBillingAccounts(result);
        return records;

    }

    public static DeliveryAddress[] getDeliveryAddresses(String anonymousUser) throws JSONException {

        JSONObject result = ApiClient.useAuth ? api.get(StorePaths.user_delivery_addresses, anonymousUser) : api.get(StorePaths.user_delivery_addresses_no_auth);

        // Unlike the other list methods here, this one parses inline and declares JSONException; a
        // missing deliveryaddresses key throws.
        JSONArray deliveryAddresses = result.getJSONArray("deliveryaddresses");

        DeliveryAddress[] dvAddresses = new DeliveryAddress[deliveryAddresses.length()];
        for (int i = 0; i<deliveryAddresses.length(); i++) {
            JSONObject da = deliveryAddresses.getJSONObject(i);
            dvAddresses[i] = new DeliveryAddress(da);
        }

        return dvAddresses;
    }
    public static OrderSummaryJson[] getManualFireOrders (String anonymousUser) {

        JSONObject result = ApiClient.useAuth ? api.get(StorePaths.users_manualfire_orders, anonymousUser):api.get(StorePaths.users_manualfire_orders_no_auth);
        OrderSummaryJson[] records = parseManualFireOrders(result);
        return records;

    }

    public static OrderRecord[] getRecentOrders (String anonymousUser) {

        JSONObject result = ApiClient.useAuth ? api.get(StorePaths.users_recentorders, anonymousUser) : api.get(StorePaths.users_recentorders_no_auth);
        OrderRecord[] records = parseRecentOrders(result);
        return records;

    }

    public static BillingAccountData[] getSavedBillingAccounts (String anonymousUser) {

        JSONObject result = ApiClient.useAuth ? api.get(StorePaths.users_saved_billingaccounts, anonymousUser) :api.get(StorePaths.users_saved_billingaccounts_no_auth);
        BillingAccountData[] records = parseBillingAccounts(result);
        // Accounts without a balance get it fetched separately
        for (BillingAccountData record : records) {
            if (record.getBalance() == null) {
                record.setBalance(getStoredValue(anonymousUser,record.getAccountId()));
            }
        }
        return records;

    }

    public static AccountBalance getStoredValue (String anonymousUser, long accountId) {

        JSONObject balanceResult = ApiClient.useAuth ? api.get(StorePaths.user_storedvalue, anonymousUser, accountId) : api.get(StorePaths.user_storedvalue_no_auth, accountId);
        AccountBalance result = new AccountBalance(balanceResult);

        return result;

    }

    /**
     * parseManualFireOrders and parseRecentOrders read the same orders key but build different
     * types, summaries here and full records below, so each must be paired with its own endpoint.
     */
    @SneakyThrows
    private static OrderSummaryJson[] parseManualFireOrders(JSONObject obj){
        JSONArray records =obj.getJSONArray("orders");
        OrderSummaryJson[] result = new OrderSummaryJson[records.length()];
        for(int i=0; i<records.length(); i++) {
            JSONObject record = records.getJSONObject(i);
            result[i] = new OrderSummaryJson(record);
        }
        return result;
    }
    @SneakyThrows
    private static OrderRecord[] parseRecentOrders(JSONObject obj){
        JSONArray records =obj.getJSONArray("orders");
        OrderRecord[] result = new OrderRecord[records.length()];
        for(int i=0; i<records.length(); i++) {
            JSONObject order = records.getJSONObject(i);
            result[i] = new OrderRecord(order);
        }
        return result;
    }
    @SneakyThrows
    private static BillingAccountData[] parseBillingAccounts(JSONObject obj){
        JSONArray accounts = obj.getJSONArray("billingaccounts");
        BillingAccountData[] result = new BillingAccountData[accounts.length()];
        for(int i=0; i<accounts.length(); i++) {
            JSONObject account = accounts.getJSONObject(i);
            result[i] = new BillingAccountData(account);
        }
        return result;
    }

}
