/*
 * Binds interest items from an InterestSelector into a RecyclerView and toggles selection on
 * click. A click flips the item's isSelected, updates the check icon, writes the new state back
 * through setSelected2 and notifies the InterestSelectionView. With a null presenter the list
 * shows zero items.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.oppo.news.R

class InterestAdapter2(private val presenter: InterestSelector?, private val listener: InterestSelectionView?) : RecyclerView.Adapter<InterestViewHolder>() {
    override fun onBindViewHolder(holder: InterestViewHolder, position: Int) {
        holder.bind(presenter?.getItem(position))
        // The listener captures the position at bind time, so it acts on that index until the
        // holder is bound again.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (getPresenter()?.getItem(position) != null) {
                    // The new state is the inverse of the stored selection, read before it is
                    // written back.
                    val checked = !(getPresenter()?.getItem(position)!!.isSelected)

                    holder?.updateCheckIcon(checked);

                    getPresenter()?.setSelected2(position, checked);
                    getListener()?.updateItemSelected(v, checked)


                }
            }

        }

        )

    }

    override fun getItemCount(): Int {
        return if (presenter != null) {
            presenter.getCount()
        } else {
            0;
        }
    }

    fun getPresenter(): InterestSelector? {
        return presenter
    }

    fun getListener(): InterestSelectionView? {
        return listener
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): InterestViewHolder {
        val layoutInflater = LayoutInflater.from(p0.context);
        // The same layout is inflated for every view type and is not attached to the parent yet.
        val view = layoutInflater.inflate(R.layout.content_interest_v1_viewholder, p0, false);
        return InterestViewHolder(view);
    }

}
