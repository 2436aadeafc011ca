/*
 * An image preview pager. Each page is a fragment that only carries its url as an argument and
 * loads it into a full-size ImageView when its view is made.
 */
package pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.bumptech.glide.Glide

/** The pages of the image preview: one page per image url of [urls], the image fit to the page. */
class PreviewPagerAdapter(manager: FragmentManager, private val urls: Array<String>) :
    FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * One page per url; an empty array shows no pages.
     */
    override fun getCount(): Int = urls.size

    /**
     * The url travels in the arguments, which the fragment manager keeps when it recreates the
     * fragment, rather than in a constructor.
     */
    override fun getItem(position: Int): Fragment = PreviewImageFragment().apply {
        arguments = Bundle().apply { putString("url", urls[position]) }
    }

    /** One preview page: the image of its "url" argument. */
    class PreviewImageFragment : Fragment() {
        /**
         * The view is built in code, with no layout file.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            ImageView(inflater.context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }

        /**
         * Glide.with(this) ties the load to this fragment's lifecycle.
         */
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            Glide.with(this).load(arguments?.getString("url")).into(view as ImageView)
        }
    }
}
