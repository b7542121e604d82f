/*
 * Keeps the user's stored value cards of one account type in step between the billing-account
 * service and a Realm table. searchProducts either reads cached cards or fetches billing accounts,
 * keeps those of the requested type, replaces the cache with them and broadcasts CardsUpdated.
 */
package app.basket2;

import android.text.TextUtils;

import com.seltatix.DrabeLioCoreSDK.Models.Basket;
import com.seltatix.DrabeLioCoreSDK.Models.RealmModels.RealmStoreValueCard;
import com.seltatix.DrabeLioCoreSDK.Models.StoreValueCard;
import com.seltatix.olosdk.Services.UserService;

import app.basket.json.BillingAccountData;
import app.checkout2.SearchRepository;
import app.data.AppInitializer;
import app.data.BasketManager;
import app.model.CacheMode;
import app.model.DataEvent;
import app.util.BroadcastHelper;
import app.util.RealmManager;

import io.realm.Realm;
import io.realm.Sort;
import rx.Observable;
import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;

public class StoredValueCardRepository implements SearchRepository {

    /**
     * Cards come back newest first by createdAt, converted before realm.close(). first() does not
     * fail on an empty table because toList still emits one empty list.
     */
    private List<StoreValueCard> loadCachedCards() {
        Realm realm = Realm.getDefaultInstance();
        List<StoreValueCard> ret = Observable.from(realm.where(RealmStoreValueCard.class).findAll().sort("createdAt", Sort.DESCENDING))
                .map(new Func1<RealmStoreValueCard, StoreValueCard>() {
                    @Override
                    public StoreValueCard call(RealmStoreValueCard realmStoreValueCard) {
                        return realmStoreValueCard.storeValueCard();
                    }
                }).toList().toBlocking().first();
        realm.close();
        return ret;
    }

    /**
     * Records are built before the Realm is opened, so the transaction covers only the optional
     * clear and the insert; with clear true the table is replaced.
     */
    private void cacheCards(List<StoreValueCard> cards, boolean clear) {
        List<RealmStoreValueCard> ret = Observable.from(cards)
                .map(new Func1<StoreValueCard, RealmStoreValueCard>() {
                    @Override
                    public RealmStoreValueCard call(StoreValueCard storeValueCard) {
                        return new RealmStoreValueCard(storeValueCard);
                    }
                }).toList().toBlocking().first();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        if (clear) {
            realm.where(RealmStoreValueCard.class).findAll().deleteAllFromRealm();
        }
        realm.insert(ret);
        realm.commitTransaction();
        realm.close();
    }

    public String getSourceName() {
        return "olo";
    }


    /**
     * An account is kept only when its type is non-empty and equal to cardType. With cardType null
     * nothing matches, so the cache is emptied and an empty list is returned.
     */
    @Override
    public List<StoreValueCard> searchProducts(CacheMode cacheMode, String cardType) {
        if (cacheMode == CacheMode.CachedData) {
            return loadCachedCards();
        }
        List<StoreValueCard> cards = new ArrayList<>();
        Basket basket = BasketManager.getInstance().getBasket();
        // With a basket, the accounts come from that basket's id; without one, the user's saved
        // accounts are used.
        if (basket != null) {
            BillingAccountData[] items = UserService.getBillingAccounts(AppInitializer.getInstance().getToken(getSourceName()), basket.basketId);
            for (BillingAccountData billingAccountData : items)
                if (!TextUtils.isEmpty(billingAccountData.getAccountType()))
                    if (cardType != null && cardType.equals(billingAccountData.getAccountType()))
                        cards.add(billingAccountData.toStoredValueCard());
        } else {
            BillingAccountData[] billingAccountData = UserService.getSavedBillingAccounts(AppInitializer.getInstance().getToken(getSourceName()));
            for (BillingAccountData billingAccountDatum : billingAccountData)
                if (!TextUtils.isEmpty(billingAccountDatum.getAccountType()))
                    if (cardType != null && cardType.equals(billingAccountDatum.getAccountType()))
                        cards.add(billingAccountDatum.toStoredValueCard());
        }
        // Clearing also removes cards of other types cached by earlier calls.
        cacheCards(cards, true);
        BroadcastHelper.sendLocalBroadcastAction(RealmManager.context, DataEvent.CardsUpdated);
        return cards;
    }

    @Override
    public void clearCache() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(RealmStoreValueCard.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }
}
