/*
 * Lets a swipe-to-refresh container share touch gestures with a parent that scrolls sideways: on
 * each touch event it first sets whether the parent may intercept, then passes the event to the
 * normal refresh handling.
 */
package com.belvirex.qiaoanzhilian.ali.weight

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class MySwipeRefreshLayout : SwipeRefreshLayout {

    private var startX = 0
    private var startY = 0
    /**
     * Set once any move in the current gesture is mostly vertical; while set, later sideways moves
     * no longer release the gesture to the parent.
     */
    private var beginScrolll = false

    constructor(context: Context, attes : AttributeSet) : super(context, attes){}
    constructor(context : Context) : super(context){}

    override fun dispatchTouchEvent(ev: MotionEvent) : Boolean{
        when(ev.action){
            MotionEvent.ACTION_DOWN ->{
                startX = ev.x.toInt()
                startY = ev.y.toInt()
                this.parent.requestDisallowInterceptTouchEvent(true);
            }
            MotionEvent.ACTION_MOVE ->{
                val endX = ev.x.toInt()
                val endY = ev.y.toInt()
                // Distances are measured from the down point, not the last move: down at (100,100)
                // then a move to (130,110) gives 30 > 10, so the parent may take it.
                if(Math.abs(endX-startX) > (Math.abs(endY - startY))){
                    if(!beginScrolll){
                        this.parent.requestDisallowInterceptTouchEvent(false);
                    }
                }else{
                    beginScrolll = true;
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            }
            // Up and cancel both end the gesture, so the lock and the parent's interception are
            // reset for the next one.
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false);
                beginScrolll = false
            }
            MotionEvent.ACTION_CANCEL ->{
                parent.requestDisallowInterceptTouchEvent(false);
                beginScrolll = false
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
