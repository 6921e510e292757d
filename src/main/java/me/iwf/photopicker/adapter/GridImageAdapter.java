/*
 * Fills a grid with picked image paths, each drawn through Glide with a delete button, plus a
 * trailing add tile while fewer than maxcount images are held. Deleting removes the path from
 * datalist, the same list object the caller passed in, and refreshes the grid, so the caller's
 * list reflects the removal.
 */
package me.iwf.photopicker.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import me.iwf.photopicker.R;

public class GridImageAdapter  extends BaseAdapter {

      private List<String> datalist;
      Activity activity;
      private int maxcount;
    public static final int IMAGE_PICKER_REQUEST_CODE = 0x00000004;//打开图片选择的请求码
    public GridImageAdapter(Activity activity,List<String> datalist,int maxcount){
              this.activity=activity;
              this.datalist=datalist;
            this.maxcount=maxcount;
    }

    @Override
    public int getCount() {
        // Adds one cell for the add tile but caps the total at maxcount. With maxcount 9, 3 paths
        // give 4 cells and 9 paths give 9 cells with no add tile; a null list counts as one cell.
        return null==datalist?1:(datalist.size() + 1>maxcount?maxcount:datalist.size() + 1) ;
    }

    @Override
    public Object getItem(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HoldView holdView;
        if(null==convertView){

             holdView=new HoldView();
             LayoutInflater lf= LayoutInflater.from(activity);
             convertView=lf.inflate(R.layout.__picker_item_photo_del,null);
            holdView.photo= convertView.findViewById(R.id.photo);
            holdView.del= convertView.findViewById(R.id.del);
            convertView.setTag(holdView);
        }else{

            holdView= (HoldView) convertView.getTag();
        }
        // The last cell is the add tile only while the list is below maxcount; when full, the last
        // cell shows the last image.
        if(position==getCount()-1&&datalist.size()<maxcount){
            // The add tile shows the pic_zhaopian drawable as both placeholder and error image,
            // and hides the delete button.
            Glide.with(activity).load("").centerCrop().thumbnail(0.1f).placeholder(R.drawable.pic_zhaopian).error(R.drawable.pic_zhaopian).into(holdView.photo);
            holdView.del.setVisibility(View.GONE);
        }else{
            holdView.del.setVisibility(View.VISIBLE);
            Glide.with(activity).load(datalist.get(position)).centerCrop().thumbnail(0.1f).placeholder(R.drawable.__picker_default_weixin).error(R.drawable.__picker_ic_broken_image_black_48dp).into(holdView.photo);

            holdView.del.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Removes by the position captured when this row was last bound, then
                    // notifyDataSetChanged rebinds every row so the captured positions are
                    // refreshed.
                    datalist.remove(position);
                    notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }

    class HoldView{
        ImageView del;
        ImageView photo;
    }
}
