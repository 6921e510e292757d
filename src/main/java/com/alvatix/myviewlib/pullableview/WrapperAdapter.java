/*
 * Lets a wrapping adapter expose the RecyclerView adapter it holds inside.
 */
package com.alvatix.myviewlib.pullableview;

import android.support.v7.widget.RecyclerView;

public interface WrapperAdapter {

     RecyclerView.Adapter getWrappedAdapter() ;
}
