/*
 * Shows a bottom popup with a text field for a new quantity and reports the result through
 * PostCountListener. The hint shows minCount and maxCount with units. Finish posts the typed
 * number when it is a multiple of minCount, posts the original count when the field is blank and
 * otherwise shows a toast, and the popup closes after each of these outcomes. maxCount appears
 * only in the hint.
 */
package com.rs.dhb.requirement.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.EditText;
import android.widget.Toast;

import com.lxj.xpopup.core.BottomPopupView;
import com.rs.dhb.R;

public class CustomEditTextBottomPopup extends BottomPopupView {
    private Context context;
    private int count;
    private int maxCount;
    private int minCount;
    private String units;

    public interface PostCountListener{
        void postData(int count);
    }

    private PostCountListener listener;
	public CustomEditTextBottomPopup(@NonNull Context context, int count,int maxCount,int minCount, String units, PostCountListener listener) {
		super(context);
        this.context = context;
        this.count = count;
        this.maxCount = maxCount;
        this.minCount = minCount;
        this.units = units;
        this.listener = listener;
    }

	@Override
	protected void onCreate() {
		super.onCreate();
	}

	@SuppressLint("ShowToast")
	@Override
	protected void onShow() {
		super.onShow();
        // The views are looked up and their listeners attached on each showing, after
        // super.onShow, inside the layout named by getImplLayoutId.
        EditText editText = findViewById(R.id.et_comment);
        editText.setHint("起订量为"+minCount+units+",最多下单数量为"+maxCount+units);
        findViewById(R.id.btn_cancel).setOnClickListener(view -> {
            dismiss();
        });
        findViewById(R.id.btn_finish).setOnClickListener(view -> {
            if (!getComment(editText).isEmpty()){
                // The text must parse as an int and minCount must be non-zero: "1.5" throws
                // NumberFormatException and minCount 0 throws ArithmeticException. With minCount
                // 5, "15" posts 15, while "12" leaves 12 % 5 = 2 and only shows the toast.
                if (Integer.parseInt(getComment(editText))%minCount==0){
                    listener.postData(Integer.parseInt(getComment(editText)));
                    dismiss();
                }else {
                    // Toast length 0 is Toast.LENGTH_SHORT; the popup still closes and the
                    // listener is not called.
                    Toast.makeText(context,"需为最低起订量的倍数",0).show();
                    dismiss();
                }
            }else {
                // 未输入时沿用原数量
                listener.postData(count);
                dismiss();
            }

        });
	}

	// 完全消失
	@Override
	protected void onDismiss() {
		super.onDismiss();
	}
    /**
     * Trimming means input of only spaces counts as blank and posts the original count.
     */
    public String getComment(EditText mCommentEt) {
        return mCommentEt.getText().toString().trim();
    }
	@Override
	protected int getImplLayoutId() {
		return R.layout.custom_edittext_bottom_popup;
	}

}
