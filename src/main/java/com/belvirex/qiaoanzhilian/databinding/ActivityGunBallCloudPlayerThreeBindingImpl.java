/*
 * Supplies the concrete binding for the activity_gun_ball_cloud_player_three layout. It maps the
 * layout's views into a 34-slot array and keeps a bit mask of which state variables changed. Most
 * setters store a value, set its bit, notify listeners and request a rebind. executeBindings then
 * takes and clears the mask under a lock and works out derived booleans, such as the negations and
 * FullScreen && ShowMediaController. It then updates only the views whose inputs are dirty,
 * through ViewAdapter visibility and selection helpers and setEnabled. Bit 0x400 is the
 * full-refresh bit and is part of every mask tested.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

@SuppressWarnings("unchecked")
public class ActivityGunBallCloudPlayerThreeBindingImpl extends ActivityGunBallCloudPlayerThreeBinding {

    /**
     * Null because no included layouts need their own bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 17 to 33 of the bindings array. These are views with an id but no
        // binding expression, for example camera_scroll_layout goes to slot 17 and then to
        // cameraScrollLayout. Slots 0 to 16 hold the views that carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.camera_scroll_layout, 17);
        sViewsWithIds.put(R.id.line_ijk1, 18);
        sViewsWithIds.put(R.id.ijkVideoView, 19);
        sViewsWithIds.put(R.id.line_ijk2, 20);
        sViewsWithIds.put(R.id.lin_live_content2, 21);
        sViewsWithIds.put(R.id.ijkVideoView2, 22);
        sViewsWithIds.put(R.id.ijkVideoView3, 23);
        sViewsWithIds.put(R.id.cowelf_iv, 24);
        sViewsWithIds.put(R.id.hud_view, 25);
        sViewsWithIds.put(R.id.circle_progress, 26);
        sViewsWithIds.put(R.id.return_back, 27);
        sViewsWithIds.put(R.id.tv_title, 28);
        sViewsWithIds.put(R.id.iv_player_or_pause, 29);
        sViewsWithIds.put(R.id.iv_player_or_pause_land, 30);
        sViewsWithIds.put(R.id.guide_layout1, 31);
        sViewsWithIds.put(R.id.guide_iv, 32);
        sViewsWithIds.put(R.id.guide_tv1, 33);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The mboundView fields hold views that expressions update but that have no public field; the
     * suffix is their slot, for example mboundView14 is slot 14.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView12;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView15;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView5;

    /**
     * mapBindings walks the inflated tree and fills a 34-slot array, one slot per view found by
     * tag or by id.
     */
    public ActivityGunBallCloudPlayerThreeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityGunBallCloudPlayerThreeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a fixed slot: bottomLayout is slot 8 and collectIv is slot 6. Reordering
        // the slots without updating both sides would put the wrong view, or the wrong type, into
        // a field.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ScrollView) bindings[17]
            , (com.belvirex.lib_common_ui.view.CircleProgress) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (android.widget.RelativeLayout) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (android.widget.TableLayout) bindings[25]
            , (com.raldatro.lib_video.ijk.IjkVideoView) bindings[19]
            , (com.raldatro.lib_video.ijk.IjkVideoView) bindings[22]
            , (com.raldatro.lib_video.ijk.IjkVideoView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[18]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            );
        // Clears the tags that were used to find these views during mapping, so those views carry
        // no tag afterwards.
        this.bottomLayout.setTag(null);
        this.collectIv.setTag(null);
        this.imgBg2.setTag(null);
        this.imgBg3.setTag(null);
        this.ivCloudPlayNext.setTag(null);
        this.ivCloudPlayPrevious.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.AppCompatImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (androidx.appcompat.widget.AppCompatImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (androidx.appcompat.widget.AppCompatImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (androidx.appcompat.widget.AppCompatImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.rlPlayer.setTag(null);
        this.titleInclude.setTag(null);
        // Stores this binding on the root view, so a later lookup on that view returns this
        // instance instead of creating another.
        setRootTag(root);
        // Forces the first executeBindings to push every current value to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x400 is enough, because every mask in executeBindings includes
                // that bit. For example, 0x400 & 0x424 is nonzero, so rlPlayer is refreshed.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * No child bindings exist, so the only pending work is a nonzero dirty mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches the variable id and dispatches to the typed setter, returning false for any unknown
     * id. The (boolean) cast unboxes, so a null variable throws NullPointerException and a
     * non-Boolean throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (73 == variableId) {
            setIsTimeAlum((boolean) variable);
        }
        else if (35 == variableId) {
            setIsDownloadEnable((boolean) variable);
        }
        else if (102 == variableId) {
            setShowMediaController((boolean) variable);
        }
        else if (32 == variableId) {
            setIsCowelf((boolean) variable);
        }
        else if (66 == variableId) {
            setIsShowCollect((boolean) variable);
        }
        else if (16 == variableId) {
            setFullScreen((boolean) variable);
        }
        else if (28 == variableId) {
            setIsBackUp((boolean) variable);
        }
        else if (64 == variableId) {
            setIsSelfDevice((boolean) variable);
        }
        else if (54 == variableId) {
            setIsPlay((boolean) variable);
        }
        else if (31 == variableId) {
            setIsCollect((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsTimeAlum(boolean IsTimeAlum) {
        // Every tracked setter follows the same order: store the value, set its bit under the
        // lock, notify property listeners, then requestRebind to schedule executeBindings.
        this.mIsTimeAlum = IsTimeAlum;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Override
    public void setIsDownloadEnable(boolean IsDownloadEnable) {
        this.mIsDownloadEnable = IsDownloadEnable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    @Override
    public void setIsCowelf(boolean IsCowelf) {
        // Only stores the value. No dirty bit, notification or rebind follows, so the views stay
        // as they are until another change triggers a pass.
        this.mIsCowelf = IsCowelf;
    }
    @Override
    public void setIsShowCollect(boolean IsShowCollect) {
        this.mIsShowCollect = IsShowCollect;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setIsBackUp(boolean IsBackUp) {
        // Like setIsCowelf, this only assigns the field.
        this.mIsBackUp = IsBackUp;
    }
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
    }
    @Override
    public void setIsPlay(boolean IsPlay) {
        this.mIsPlay = IsPlay;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setIsCollect(boolean IsCollect) {
        this.mIsCollect = IsCollect;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * Returns false because the binding observes no objects, so no field change can invalidate it.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the mask and zeroes it inside the lock. A setter running during this pass then
        // sets a fresh bit for the next pass instead of having its bit wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Works from local copies, so every view in this pass sees one consistent set of values.
        boolean IsTimeAlum = mIsTimeAlum;
        boolean IsDownloadEnable = mIsDownloadEnable;
        boolean ShowMediaController = mShowMediaController;
        boolean IsShowCollect = mIsShowCollect;
        boolean FullScreen = mFullScreen;
        boolean IsPlay = mIsPlay;
        boolean IsCollect = mIsCollect;
        boolean FullScreenAndShowMediaController = false;
        boolean NotIsTimeAlum = false;
        boolean NotFullScreen = false;
        boolean NotIsPlay = false;

        // 0x401 covers the IsTimeAlum bit or a full refresh.
        if ((dirtyFlags & 0x401L) != 0) {

                // read !IsTimeAlum
                NotIsTimeAlum = !IsTimeAlum;
        }
        // 0x424 covers FullScreen (0x20), ShowMediaController (0x4) or a full refresh. It records
        // the FullScreen branch in bit 0x1000 (true) or 0x800 (false) of the local mask.
        if ((dirtyFlags & 0x424L) != 0) {

            if((dirtyFlags & 0x424L) != 0) {
                if(FullScreen) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // 0x420 narrows this to FullScreen or a full refresh, since ShowMediaController alone
            // does not affect NotFullScreen.
            if((dirtyFlags & 0x420L) != 0) {

                // read !FullScreen
                NotFullScreen = !FullScreen;
            }
        }
        if ((dirtyFlags & 0x500L) != 0) {

                // read !IsPlay
                NotIsPlay = !IsPlay;
        }
        // Models FullScreen && ShowMediaController with short-circuiting: when FullScreen is false
        // the result stays false. For example, true/false gives false and true/true gives true.
        if ((dirtyFlags & 0x424L) != 0 && FullScreen) {

                // read FullScreen && ShowMediaController
                FullScreenAndShowMediaController = ShowMediaController;
        }

        // Full-screen switching: bottomLayout and mboundView4 get NotFullScreen while mboundView14
        // gets FullScreen, so exactly one of the two groups is requested visible.
        if ((dirtyFlags & 0x420L) != 0) {

                ViewAdapter.isVisible(this.bottomLayout, NotFullScreen);
                ViewAdapter.isVisible(this.mboundView14, FullScreen);
                ViewAdapter.isVisible(this.mboundView4, NotFullScreen);
        }
        // IsShowCollect (0x10) drives both collect icons together, so they always agree.
        if ((dirtyFlags & 0x410L) != 0) {

                ViewAdapter.isVisible(this.collectIv, IsShowCollect);
                ViewAdapter.isVisible(this.mboundView16, IsShowCollect);
        }
        // 0x600 is IsCollect (0x200) or a full refresh; the selected state is pushed to both
        // icons.
        if ((dirtyFlags & 0x600L) != 0) {

                ViewAdapter.isSelectedCommand(this.collectIv, IsCollect);
                ViewAdapter.isSelectedCommand(this.mboundView16, IsCollect);
        }
        // Example: setIsPlay(true) sets 0x100, and 0x100 & 0x500 is nonzero. imgBg2, imgBg3 and
        // mboundView1 then get false, and blocks whose masks lack 0x100 are skipped.
        if ((dirtyFlags & 0x500L) != 0) {

                ViewAdapter.isVisible(this.imgBg2, NotIsPlay);
                ViewAdapter.isVisible(this.imgBg3, NotIsPlay);
                ViewAdapter.isVisible(this.mboundView1, NotIsPlay);
        }
        // The same NotIsTimeAlum value goes to all four previous/next icons, so they are shown or
        // hidden as one set.
        if ((dirtyFlags & 0x401L) != 0) {

                ViewAdapter.isVisible(this.ivCloudPlayNext, NotIsTimeAlum);
                ViewAdapter.isVisible(this.ivCloudPlayPrevious, NotIsTimeAlum);
                ViewAdapter.isVisible(this.mboundView12, NotIsTimeAlum);
                ViewAdapter.isVisible(this.mboundView13, NotIsTimeAlum);
        }
        // IsDownloadEnable sets the enabled state directly instead of going through ViewAdapter.
        if ((dirtyFlags & 0x402L) != 0) {

                this.mboundView15.setEnabled(IsDownloadEnable);
                this.mboundView5.setEnabled(IsDownloadEnable);
        }
        // rlPlayer depends on two inputs, so it uses the same 0x424 mask as the computation at the
        // top of the pass.
        if ((dirtyFlags & 0x424L) != 0) {

                ViewAdapter.isVisible(this.rlPlayer, FullScreenAndShowMediaController);
        }
        // The title bar follows ShowMediaController alone, whatever the FullScreen value.
        if ((dirtyFlags & 0x404L) != 0) {

                ViewAdapter.isVisible(this.titleInclude, ShowMediaController);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
