/*
 * A bottom-sheet dialog with one comment input and send and cancel buttons. bindView binds the
 * input and opens the keyboard. Cancel dismisses the dialog. Send is only forwarded to an
 * OnViewListener set by the caller, which reads the draft with getText.
 */
package com.solmelio.studio.newmedia.ui.detail.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solmelio.studio.newmedia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import me.shaohui.bottomdialog.BaseBottomDialog;

public class EditTextDialog extends BaseBottomDialog {
    @BindView(R.id.input_sms)
    MaterialEditText inputSms;

    private OnViewListener onViewListener;

    public void setOnViewListener(OnViewListener onViewListener) {
        this.onViewListener = onViewListener;
    }

    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);
        /*
          延迟触发输入法
         */
        inputSms.post(new Runnable() {
            @Override
            public void run() {
                // This runs from the input's message queue, so the view is attached before
                // showSoftInput is called; getActivity must still return the host at that point.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputSms,0);

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialogplus_bottom_edit;
    }

    @OnClick({R.id.send_sms, R.id.text_cancel})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.text_cancel:
                dismiss();
                break;
            // Without a listener a send tap does nothing, and the dialog stays open in either
            // case.
            case R.id.send_sms:
                /*
                  点击查看监听
                 */
                if (onViewListener != null) {
                    onViewListener.onClick(view);
                }
                break;
        }

    }

    /*
      对view的监听接口
     */
    public interface OnViewListener{
        void onClick(View view);
    }

    @Override
    public float getDimAmount() {
        // Dims the screen behind the sheet by 0.2.
        return 0.2f;
    }

    /**
     * Requires bindView to have run, because inputSms is null before binding.
     */
    public String getText() {
        return inputSms.getText().toString();
    }

    public void setText(String string){
        inputSms.setText(string);
    }
}
