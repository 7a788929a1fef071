/*
 * Shows service contacts in a list that mixes section title rows and contact rows, choosing the
 * layout from each item's type. Contact rows get an icon and a phone text color chosen by the
 * service type, and taps on the row or the phone text are reported through the base adapter's
 * child-click callback.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.me.bean.ServiceListModel;
import com.rs.dhb.utils.CommonUtil;

import java.util.List;

public class ContactProviderAdapter extends BaseMultiItemQuickAdapter {
    public ContactProviderAdapter(@Nullable List data) {
        super(data);
        // 2: contact row, 1: section title
        addItemType(2, R.layout.item_contact_provider);
        addItemType(1, R.layout.item_contact_provider_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindContact(helper, (ServiceListModel.ServiceContacts.Contact) item);
    }

    protected void bindContact(BaseViewHolder holder, ServiceListModel.ServiceContacts.Contact contact) {
        // Any type other than 1 or 2 gets its layout inflated, but nothing is bound to it.
        switch (contact.getItemType()) {
            case 2:
                // addOnClickListener registers these child views with the base adapter, so the
                // handler must tell lay_item and tv_phone apart by view id.
                holder.setText(R.id.tv_type, contact.getService_name())
                      .setText(R.id.tv_phone, contact.getService_number())
                      .addOnClickListener(R.id.lay_item)
                      .addOnClickListener(R.id.tv_phone);
                // The default color is set on every bind, so a recycled holder does not keep the
                // highlight of an earlier row. Only the first branch and the fallback set the
                // highlight again.
                holder.setTextColor(R.id.tv_phone, CommonUtil.getColorById(R.color.new_black_text_color4));
                // The first literal and the later ones need exact matches, while the QQ branch
                // uses contains, so any type that includes that text takes the QQ icon. The
                // enterprise QQ type is compared with a localized resource string.
                if (contact.getService_type().equals("电话")) {
                    holder.setImageDrawable(R.id.iv_type, CommonUtil.getDrawableById(R.drawable.call));
                    holder.setTextColor(R.id.tv_phone, CommonUtil.getColorById(R.color.text_light_logo));
                } else if (contact.getService_type().contains("个人QQ"))
                    holder.setImageDrawable(R.id.iv_type, CommonUtil.getDrawableById(R.drawable.qq_contact));
                else if (contact.getService_type().equals("微信"))
                    holder.setImageDrawable(R.id.iv_type, CommonUtil.getDrawableById(R.drawable.wechat_contact));
                else if (contact.getService_type().equals("旺旺"))
                    holder.setImageDrawable(R.id.iv_type, CommonUtil.getDrawableById(R.drawable.wangwang));
                else if (contact.getService_type().equals(AppGlobals.appContext.getString(R.string.qiyeQQ_hoy)))
                    holder.setImageDrawable(R.id.iv_type, CommonUtil.getDrawableById(R.drawable.qqqy));
                else {
                    // Types that match no branch get the generic avatar and the highlighted phone
                    // color.
                    holder.setImageDrawable(R.id.iv_type, CommonUtil.getDrawableById(R.drawable.avatar_mini));
                    holder.setTextColor(R.id.tv_phone, CommonUtil.getColorById(R.color.text_light_logo));
                }
                break;
            case 1:
                holder.setText(R.id.tv_title, contact.getTitle());
                break;
        }
    }
}
