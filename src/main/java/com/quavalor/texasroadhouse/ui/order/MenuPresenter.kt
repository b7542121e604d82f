/*
 * Fetches a site's menu from the cloud API and turns it into the sub-menu list the view builds.
 * There are two paths: one asks the server for a site time first and then requests the menu for
 * that time, and the other uses a time the caller supplies. Both pass the response to
 * onSuccessMenu. That method resolves the first menu's sub-menu ids against the response's
 * sub-menus, then downloads header images on an IO thread to record their sizes before calling
 * buildSubMenu on the main thread. All subscriptions share one CompositeDisposable that onDestroy
 * clears, and failures surface as showGenericError.
 */
package com.quavalor.texasroadhouse.ui.order

import android.content.Context

import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.model.CloudConnectValues
import com.quavalor.texasroadhouse.model.MenuResponse
import com.quavalor.texasroadhouse.model.SubMenu
import com.quavalor.texasroadhouse.retrofit.ApiService
import com.quavalor.texasroadhouse.ui.BasePresenterView
import com.quavalor.texasroadhouse.utilis.Engine
import com.squareup.picasso.Picasso

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.io.IOException

class MenuPresenter(
    val view: MenuView,
    val apiService: ApiService
) {

    /**
     * Every request this presenter starts is added here so onDestroy can dispose them together;
     * clear() leaves the container reusable.
     */
    private var compositeDisposable = CompositeDisposable()
    /**
     * Read once when the presenter is built; when it is empty, both load paths replace it with the
     * basket site id before building URLs.
     */
    private var siteId = Engine().siteId

    /**
     * Built on first access; only its data is checked for null as a guard, while the URLs below
     * read the static cloudData.
     */
    private val cloudConnectValue: CloudConnectValues by lazy {
        CloudConnectValues()
    }

    interface MenuView : BasePresenterView {
        fun buildSubMenu(submenu: List<SubMenu>)
    }

    /**
     * The Times request ends in "/1" after the site id, and flatMap starts the Menus request only
     * after that time arrives. Double quotes are stripped from the time, so a body of "abc"
     * becomes abc. A failure in either call fails the whole Single.
     */
    private fun getSiteMenu(): Single<MenuResponse> {
        if (siteId.isEmpty()) siteId = Engine().basketSiteId
        return apiService.getSiteTime(
            CloudConnectValues.cloudData.aoo_customer_root + "Times/" + siteId + "/" + 1,
            CloudConnectValues.newUsername,
            CloudConnectValues.cloudData.company_code
        )
            .flatMap { time ->
                apiService.getSiteMenu(
                    CloudConnectValues.cloudData.aoo_customer_root + "Menus/" + siteId,
                    time.replace("\"", ""),
                    false,
                    CloudConnectValues.newUsername,
                    CloudConnectValues.cloudData.company_code
                )

            }
    }


    // Loads each header image to record its dimensions on the sub-menu
    private fun downloadImagesWithPicasso(subMenuList: List<SubMenu>, rootImageUrl: String): List<SubMenu> {

        // Output keeps the input order and size, and holds the same SubMenu objects, mutated in
        // place.
        val mutableListSubMenu: MutableList<SubMenu> = mutableListOf()

        subMenuList.forEach {
            val menuName = it
            try {
                // A download happens only for a non-empty headerImageName, yet the URL is built
                // from subMenuId: with id 7 it is image base + rootImageUrl + "7.png".
                if (menuName.headerImageName != null && menuName.headerImageName.isNotEmpty()) {
                    if (cloudConnectValue.data != null) {
                        val fileURL =
                            (CloudConnectValues.cloudData.aoo_image_base_url + rootImageUrl
                                    + it.subMenuId + ".png")
                        // Picasso's get() loads synchronously and must not run on the main thread,
                        // which is why this method is called inside fromCallable on
                        // Schedulers.io().
                        val remoteImage = Picasso.get().load(fileURL).get()
                        menuName.imageHeight = remoteImage.height
                        menuName.imageWidth = remoteImage.width
                    } else {
                        view.showGenericError()
                    }
                }
            } catch (e: IOException) {
                // A failed download is only logged; the sub-menu keeps its previous image sizes
                // and is still added. Exceptions other than IOException escape and fail the
                // Single.
                e.printStackTrace()
            }
            mutableListSubMenu.add(menuName)
        }

        return mutableListSubMenu

    }

    private fun getSubMenuLists(submenuList: List<SubMenu>, rootImageUrl: String) {
        // The blocking image work runs on the IO scheduler, and the finished list is delivered on
        // the main thread.
        compositeDisposable.add(
            Single.fromCallable {
                downloadImagesWithPicasso(
                    submenuList,
                    rootImageUrl
                )
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<SubMenu>>() {
                    override fun onSuccess(submenuList: List<SubMenu>) {
                        view.buildSubMenu(submenuList)
                    }

                    override fun onError(e: Throwable) {
                        view.showGenericError()
                    }
                })
        )
    }


    private fun onSuccessMenu(
        context: Context,
        response: MenuResponse
    ) {

        // Assigned before the menus check, so a response with no menus still replaces the stored
        // menu data.
        Engine().menuData = response

        // Only the first menu is used; a response with no menus ends in the generic error.
        val menuList = response.menus.firstOrNull()
        if (menuList == null) {
            view.showGenericError()
            return
        }
        val subNenuList = response.subMenus
        val subMenus: MutableList<SubMenu> = arrayListOf()
        // Collect the sub-menus in the order the first menu lists their ids
        menuList.subMenus?.let { subMenuIds ->
            subMenuIds.forEach { subMenuId ->
                val subMenuIdInt = subMenuId.toInt()
                if (subNenuList != null) {
                    for (subMenu in subNenuList) {
                        // Takes the first match per id; ids with no match are skipped, and
                        // repeated ids repeat the sub-menu. Ids ["3","1"] against sub-menus 1, 2,
                        // 3 give [3, 1].
                        if (subMenu.subMenuId != null && subMenu.subMenuId == subMenuIdInt) {
                            subMenus.add(subMenu)
                            break
                        }
                    }
                }
            }

            // Reached only when the first menu's subMenus is non-null; otherwise neither
            // buildSubMenu nor an error reaches the view.
            getSubMenuLists(
                subMenus,
                context.getString(R.string.RootImageUrl)
            )
        }

    }

    /**
     * Skips the Times request and uses the caller's time, with quotes stripped as in getSiteMenu.
     */
    fun getSiteMenuAccordingTime(context: Context, time: String) {
        if (siteId.isEmpty()) siteId = Engine().basketSiteId
        if (cloudConnectValue.data != null) {
            compositeDisposable.add(
                apiService.getSiteMenu(
                    CloudConnectValues.cloudData.aoo_customer_root + "Menus/" + siteId,
                    time.replace("\"", ""),
                    false,
                    CloudConnectValues.newUsername,
                    CloudConnectValues.cloudData.company_code
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<MenuResponse>() {
                        override fun onSuccess(response: MenuResponse) {
                            onSuccessMenu(context, response)
                        }

                        override fun onError(e: Throwable) {
                            view.showGenericError()
                        }
                    })
            )
        } else {
            view.showGenericError()
        }
    }


    /**
     * Fetches the site time first through getSiteMenu, then loads the menu for it.
     */
    fun getSiteMenuAccordingTime(context: Context) {

        if (cloudConnectValue.data != null) {
            compositeDisposable.add(
                getSiteMenu()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<MenuResponse>() {
                        override fun onSuccess(response: MenuResponse) {
                            onSuccessMenu(context, response)
                        }

                        override fun onError(e: Throwable) {
                            view.showGenericError()
                        }
                    })
            )
        } else {
            view.showGenericError()
        }
    }

    fun onDestroy() {
        compositeDisposable.clear()
    }
}
