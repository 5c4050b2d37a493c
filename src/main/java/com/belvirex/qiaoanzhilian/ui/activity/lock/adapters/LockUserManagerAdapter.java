/*
 * Binds lock user records to RecyclerView rows. Each row shows the user's name, a role label
 * coloured by user type, and the credential kinds joined with "、". A tap on a row hands that
 * user's record to the LockUserManagerListener given at construction. The owner supplies data
 * through setData, which swaps the list and asks for a full rebind. getItemCount and
 * onBindViewHolder both treat a null or empty list as having no rows, and each holder looks up its
 * views once for reuse on every bind.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.CollectionUtil;

import java.util.List;

public class LockUserManagerAdapter extends RecyclerView.Adapter<LockUserManagerAdapter.UserManagerViewHold> {

    /**
     * Holds the caller's list reference as passed, not a copy, and is null until setData is
     * called.
     */
    private List<LockUserListResponse.LockUserInfo> mUserList;

    private final LayoutInflater layoutInflater;
    //上下文
    private Context mContext;

    /**
     * May be null; the row click handler checks it before calling.
     */
    private LockUserManagerListener mListener;

    public LockUserManagerAdapter(Context mContext ,LockUserManagerListener listener) {
        this.mContext = mContext;
        this.mListener = listener;
        layoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the whole list and rebinds every row; null or an empty list leaves zero rows.
     */
    public void setData(List<LockUserListResponse.LockUserInfo> mUserList){
        this.mUserList = mUserList;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public UserManagerViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserManagerViewHold(layoutInflater.inflate(R.layout.item_lock_user_manager, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UserManagerViewHold holder, int position) {
        // Matches getItemCount, which reports 0 rows in the same case, so get(position) below is
        // never reached on an empty list.
        if(mUserList == null || mUserList.isEmpty()){
            return;
        }
        final LockUserListResponse.LockUserInfo info = mUserList.get(position);
        holder.mNameTv.setText(info.getUserName());
        //用户类型
        if(info.getType() == 1){
            // Type 1 gets the normal-user label in grey; any other value, including 0, falls to
            // the manager label in blue.
            holder.mUserTypeTv.setText(mContext.getString(R.string.lock_type_normal_user));
            holder.mUserTypeTv.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        }else{
            holder.mUserTypeTv.setText(mContext.getString(R.string.lock_type_manager));
            holder.mUserTypeTv.setTextColor(mContext.getResources().getColor(R.color.color_3794FD));
        }
        //密码
        List<LockUserListResponse.LockUserPrintInfo>  lockUserPrintInfos =  info.getSmartLockFingerprintList();
        // A null or empty credential list shows the no-password text, as does an empty result from
        // CollectionUtil in the else branch.
        if(lockUserPrintInfos == null || lockUserPrintInfos.isEmpty()){
            holder.mPwdTv.setText(mContext.getString(R.string.lock_no_pwd));
        }else{
            // Only the list returned by CollectionUtil is labelled below, not the raw list from
            // the record.
            List<LockUserListResponse.LockUserPrintInfo> infoList = CollectionUtil.INSTANCE.getPrintInfoList(lockUserPrintInfos);
            if(!infoList.isEmpty()){
                holder.mPwdTv.setVisibility(View.VISIBLE);
                // Types 1 to 6 each append one label string; for example, types [1, 2] give the
                // password label, then "、", then the fingerprint label.
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < infoList.size(); i++) {
                    if(infoList.get(i).getType() == 1){
                        buffer.append(mContext.getString(R.string.lock_user_pwd));
                    }else if(infoList.get(i).getType() == 2){
                        buffer.append(mContext.getString(R.string.lock_user_finger_print));
                    } else if(infoList.get(i).getType() == 3){
                        buffer.append(mContext.getString(R.string.lock_user_face));
                    }else if(infoList.get(i).getType() == 4){
                        buffer.append(mContext.getString(R.string.lock_user_palm_vein));
                    }else if(infoList.get(i).getType() == 5){
                        buffer.append(mContext.getString(R.string.lock_user_door_card));
                    }else if(infoList.get(i).getType() == 6){
                        buffer.append(mContext.getString(R.string.lock_user_force_finger_print_tip));
                    }
                    // The separator follows every entry except the last, so N entries give N-1
                    // separators.
                    if(i == infoList.size() -1){
                        buffer.append("");
                    }else {
                        buffer.append("、");
                    }
                }
                holder.mPwdTv.setText(buffer);
            }else{
                holder.mPwdTv.setText(mContext.getString(R.string.lock_no_pwd));
            }
        }
        // A new listener is set on each bind and captures this position's info, so a recycled row
        // reports the record it now shows.
        holder.parentLayout.setOnClickListener(v -> {
            if(mListener != null){
                mListener.onItemClick(info);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows before setData is called.
        if(mUserList == null || mUserList.isEmpty()){
            return 0;
        }
        return mUserList.size();
    }



    public static class UserManagerViewHold extends RecyclerView.ViewHolder {

        /**
         * This is the whole item view, so a tap anywhere on the row counts as the item click.
         */
        View parentLayout;
        AppCompatTextView mNameTv ,mUserTypeTv , mPwdTv;

        public UserManagerViewHold(@NonNull View itemView) {
            super(itemView);
            mNameTv = itemView.findViewById(R.id.user_name_tv);
            mUserTypeTv = itemView.findViewById(R.id.tv_user_type);
            mPwdTv = itemView.findViewById(R.id.user_pwd_type_tv);
            parentLayout = itemView;
        }
    }

    /**
     * Receives the tapped user's record from the row click handler.
     */
    public interface LockUserManagerListener{
        void onItemClick(LockUserListResponse.LockUserInfo info);
    }
}
