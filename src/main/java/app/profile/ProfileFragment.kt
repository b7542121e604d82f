/*
 * Builds a profile screen: onCreateView inflates the binding, and onViewCreated wires the recycler
 * by calling configureRecyclerView, then createLayoutManager, then createProfileAdapter with the
 * output of createProfileItems. Subclasses override these hooks to supply items or to replace the
 * layout and adapter; by default the list is empty and vertical. refreshItems rebuilds the items
 * and passes them to the adapter.
 */
package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProfileBinding

open class ProfileFragment : Fragment() {
    private lateinit var binding: ProfileBinding
    private lateinit var adapter: ProfileAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = ProfileBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            configureRecyclerView(profileRecyclerView)
            profileRecyclerView.layoutManager = createLayoutManager()
            adapter = createProfileAdapter(createProfileItems())
            profileRecyclerView.adapter = adapter
        }
    }

    open fun configureRecyclerView(recycler: RecyclerView) {
    }

    open fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    open fun createProfileItems(): List<ProfileItem> {
        return emptyList()
    }

    open fun createProfileAdapter(
        createProfileItemsList: List<ProfileItem>,
    ): ProfileAdapter {
        return ProfileAdapter(createProfileItemsList)
    }

    /**
     * Call only after onViewCreated, since adapter is lateinit until then.
     */
    open fun refreshItems() {
        adapter.setItems(items = createProfileItems())
    }
}
