/*
 * Supplies the tutorial pages for a ViewPager. Each page inflates pager_item_remote, shows the
 * description at its position and makes one of five images visible. Pages are the inflated views
 * themselves, which is why isViewFromObject compares by identity and destroyItem removes the
 * returned object from the container.
 */
package com.teltara.bluelink.kotlin.ui.menu.about.tutorial

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.teltara.bluelink.R

class RemotePresetViewPagerAdapter
(private val activity: Activity, private val items: ArrayList<String>) : PagerAdapter(){
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view==`object`
    }

    override fun getCount(): Int {
        // The page count follows the list, for example five for the list PresetTutorialDialog
        // builds.
        return items.count()
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater= activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view= inflater.inflate(R.layout.pager_item_remote,container,false)

        val tvDescription = view.findViewById<TextView>(R.id.textViewDescription)
        val ivImage1 = view.findViewById<ImageView>(R.id.imageViewImage1)
        val ivImage2 = view.findViewById<ImageView>(R.id.imageViewImage2)
        val ivImage3 = view.findViewById<ImageView>(R.id.imageViewImage3)
        val ivImage4 = view.findViewById<ImageView>(R.id.imageViewImage4)
        val ivImage5 = view.findViewById<ImageView>(R.id.imageViewImage5)

        // getOrNull leaves the text empty rather than throwing if the position is past the list.
        tvDescription.text = items.getOrNull(position)
        // Only positions 0 to 4 reveal an image. Any later page shows its text with the images
        // left as the layout sets them.
        when(position){
            0->{
                ivImage1.visibility=View.VISIBLE
            }
            1->{
                ivImage2.visibility=View.VISIBLE
            }
            2->{
                ivImage3.visibility=View.VISIBLE
            }
            3->{
                ivImage4.visibility=View.VISIBLE
            }
            4->{
                ivImage5.visibility=View.VISIBLE
            }
        }

        container.addView(view)
        return view
    }
}
