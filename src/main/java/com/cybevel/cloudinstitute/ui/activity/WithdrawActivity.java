/*
 * Withdrawal screen: on creation it asks UserCashModel for the balance, fee rate and tip lines,
 * stores the reply and fills the views. While the user types, it shows the fee and the amount
 * received. On commit it checks the whole-number amount against the minimum and the balance, then
 * either posts the withdrawal or first runs Alipay authorization, whose auth code callback posts
 * it. The server reply code decides between a toast and a dialog that broadcasts
 * WithdrawSuccedEvent and closes the screen.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.callback.AuthCodeCallback;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.WithdrawSelectData;
import com.cybevel.cloudinstitute.databinding.ActivityWithdrawBinding;
import com.cybevel.cloudinstitute.event.WithdrawSuccedEvent;
import com.cybevel.cloudinstitute.model.ResultsModel.UserCashModel;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.alipay.sdk.pay.demo.AuthUtils;

import de.greenrobot.event.EventBus;

public class WithdrawActivity extends DataBindingBaseActivity<ActivityWithdrawBinding> implements TextWatcher, AuthCodeCallback, UserCashModel.GetWithdrawSelectInterface, UserCashModel.PostWithdrawInterface {

    /**
     * Reply from getCashWithdrawSelect; it stays null until that succeeds, and while it is null
     * both the commit handler and the text watcher stop after their first checks.
     */
    private WithdrawSelectData withdrawSelectData;

    private UserCashModel userCashModel;
    /**
     * Last fee and net amount computed in onTextChanged; they are only shown in views and are not
     * sent with the withdrawal.
     */
    private double fee;
    private double receiveAmount;
    /**
     * Amount parsed on commit; postWithdraw sends this value, also when it is called later from
     * onShowAuthCode.
     */
    private int withdrawAmount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        initViews();
        // initModel must run before loadWithdrawSelect, which calls the model it creates.
        initModel();
        loadWithdrawSelect();
    }

    private void loadWithdrawSelect() {
        userCashModel.getCashWithdrawSelect(this);
    }

    private void initModel() {
        userCashModel = new UserCashModel();
    }

    private void initViews() {
        getTitleBar().setViewLineVisible(View.VISIBLE);
        // The activity handles the click itself; onClick calls the base class first, then acts on
        // the commit button id.
        binding.btnCommit.setOnClickListener(this);
        binding.etWithdrawAmount.addTextChangedListener(this);
    }

    /**
     * Balance and rate are shown as plain text; each tip string becomes its own TextView with 15
     * px padding appended to layoutTips, and a null or empty tip list adds nothing.
     */
    private void fillWithdrawSelect(WithdrawSelectData withdrawSelectData) {
        binding.tvBalance.setText(withdrawSelectData.getBalance() +"");
        binding.tvRate.setText(""+withdrawSelectData.getRate()+"");
        if (withdrawSelectData.getWarm_t() != null && withdrawSelectData.getWarm_t().size() > 0) {
            for (String s : withdrawSelectData.getWarm_t()) {
                TextView  textView = new TextView(this);
                textView.setText(s);
                textView.setPadding(15,15,15,15);
                binding.layoutTips.addView(textView);
            }
        }
    }

    @Override
    protected int getActivityName() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void getWithdrawSelectSucced(WithdrawSelectData withdrawSelectData) {
        this.withdrawSelectData = withdrawSelectData;
        fillWithdrawSelect(withdrawSelectData);
    }

    @Override
    public void getWithdrawSelectFaild(WithdrawSelectData withdrawSelectData) {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.btn_commit:
                // Checks run in order: blank input, values under 10, missing server data, amounts
                // above the balance; each failing case stops here. For example, with balance 50,
                // entering 60 shows the limit error, while 9 only shows the toast.
                String withdrawAmountText = binding.etWithdrawAmount.getText().toString();
                if (StringUtils2.isBlank(withdrawAmountText)) {
                    ToastUtil.showCustomToast(this, "");
                    return;
                }
                withdrawAmount = Integer.parseInt(withdrawAmountText);
                if (withdrawAmount < 10) {
                    ToastUtil.showCustomToast(this, "请输入9以上的整数");
                    return;
                }
                if (withdrawSelectData == null) {
                    return;
                }
                if (withdrawAmount > withdrawSelectData.getBalance()) {
                    binding.tvError.setVisibility(View.VISIBLE);
                    binding.tvError.setText("提现现金不能超过"+withdrawSelectData.getBalance() + "");
                    return;
                }

                // With no bound account nothing is sent yet; AuthUtils gets this activity as its
                // callback, and onShowAuthCode then sends the stored withdrawAmount.
                if (withdrawSelectData.isHas_authorization_binding()) {  //已经绑定支付宝账户
                    if (withdrawAmount<=withdrawSelectData.getBalance()) {
                        postWithdraw();
                    } else {
                        binding.tvError.setVisibility(View.VISIBLE);
                        binding.tvError.setText("提现现金不能超过"+withdrawSelectData.getBalance() + "");
                    }
                } else {
                    ToastUtil.showCustomToast(this, "您还没有绑定支付宝，正在绑定...");
                    new AuthUtils(this, true).authV2(this);
                }
                break;
        }
    }

    private void postWithdraw() {
        userCashModel.postWithdraw(String.valueOf(withdrawAmount), withdrawSelectData.getRate(), this);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Emptying the field clears the fee and net amount views.
        if (StringUtils2.isBlank(charSequence.toString())) {
            ToastUtil.showCustomToast(this, "");
            binding.tvFee.setText("");
            binding.tvActualAmount.setText("");
            return;
        }

        if (withdrawSelectData == null) return;

        // Amounts above the balance show the error and leave the previous fee figures in place.
        if (Integer.parseInt(charSequence.toString()) > withdrawSelectData.getBalance()) {
            binding.tvError.setVisibility(View.VISIBLE);
            binding.tvError.setText("提现现金不能超过" + withdrawSelectData.getBalance() + "");
            return;
        }
        // The rate string is a percentage: with input 100 and rate "0.6" the fee is 100 × 0.006 =
        // 0.6 and the received amount is 99.4.
        Double rateFraction = Double.parseDouble(withdrawSelectData.getRate()) / 100;

        fee = Integer.parseInt(charSequence.toString()) * rateFraction;
        binding.tvFee.setText(String.format("",fee) + "");

        receiveAmount =  Integer.parseInt(charSequence.toString()) -fee;
        binding.tvActualAmount.setText(String.format("", receiveAmount) + "");
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onSucced(BaseCodeMsg baseCodeMsg) {
        // Only codes 0, 1 and 10004 are handled, and any other code does nothing; codes 0 and
        // 10004 just show the server message.
        switch (baseCodeMsg.getCode()) {
            case 0:
                ToastUtil.showCustomToast(this, baseCodeMsg.getMsg());
                break;
            case 1:
                // Code 1 shows the server message in a dialog; its button posts
                // WithdrawSuccedEvent on EventBus, then dismisses the dialog and finishes this
                // activity.
                new CustomDialog.Builder(activity)
                        .setMessage(baseCodeMsg.getMsg())
                        .setTitle("")
                        .setPositiveButton("", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                EventBus.getDefault().post(new WithdrawSuccedEvent());
                                dialog.dismiss();
                                WithdrawActivity.this.finish();
                            }
                        })
                        .create().show();
                break;
            case 10004:
                ToastUtil.showCustomToast(this, baseCodeMsg.getMsg());
                break;
        }
    }

    @Override
    public void onFaild(BaseCodeMsg baseCodeMsg) {

    }

    @Override
    public void onFailed() {

    }

    @Override
    public void onShowAuthCode(String authCode) {
        // The auth code itself is not used; only the pending withdrawAmount is posted with the
        // stored rate.
        postWithdraw();
    }
}
