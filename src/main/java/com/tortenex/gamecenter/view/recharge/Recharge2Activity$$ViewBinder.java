/*
 * Copies the views of an inflated recharge layout into the view fields of a Recharge2Activity, and
 * later clears those fields again. bind looks up each of 21 views by its resource id through the
 * ButterKnife finder, casts it to the field's declared type and stores it on the target. unbind
 * sets the same 21 fields back to null. So bind has to run after the layout exists, and unbind has
 * to run before the activity is reused without its views.
 */
package com.tortenex.gamecenter.view.recharge;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

/**
 * The generic bound lets this binder also serve subclasses of Recharge2Activity, because it only
 * touches fields declared on Recharge2Activity itself.
 */
public class Recharge2Activity$$ViewBinder<T extends Recharge2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails at once if the id is missing from the layout, and the quoted field
    // name goes into that error message. castView then converts the generic View to the field's
    // type, such as ImageView here.
    target.mBackImageView = finder.castView(finder.findRequiredView(source, R.id.back_image_view, "field 'mBackImageView'"), R.id.back_image_view, "field 'mBackImageView'");
    target.mTitleTextView = finder.castView(finder.findRequiredView(source, R.id.title_text_view, "field 'mTitleTextView'"), R.id.title_text_view, "field 'mTitleTextView'");
    target.mRechargeExplain = finder.castView(finder.findRequiredView(source, R.id.recharge_explain, "field 'mRechargeExplain'"), R.id.recharge_explain, "field 'mRechargeExplain'");
    target.mTitleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
    target.mUserCoin = finder.castView(finder.findRequiredView(source, R.id.user_coin, "field 'mUserCoin'"), R.id.user_coin, "field 'mUserCoin'");
    target.mGetCoinNum = finder.castView(finder.findRequiredView(source, R.id.get_coin_num, "field 'mGetCoinNum'"), R.id.get_coin_num, "field 'mGetCoinNum'");
    target.mPayMoneyTv = finder.castView(finder.findRequiredView(source, R.id.pay_money, "field 'mPayMoneyTv'"), R.id.pay_money, "field 'mPayMoneyTv'");
    target.mAlipay = finder.castView(finder.findRequiredView(source, R.id.alipay, "field 'mAlipay'"), R.id.alipay, "field 'mAlipay'");
    target.mWxpay = finder.castView(finder.findRequiredView(source, R.id.wxpay, "field 'mWxpay'"), R.id.wxpay, "field 'mWxpay'");
    target.mUnionpay = finder.castView(finder.findRequiredView(source, R.id.unionpay, "field 'mUnionpay'"), R.id.unionpay, "field 'mUnionpay'");
    target.mPaySroll = finder.castView(finder.findRequiredView(source, R.id.pay_sroll, "field 'mPaySroll'"), R.id.pay_sroll, "field 'mPaySroll'");
    target.mSubmitBtn = finder.castView(finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn'"), R.id.submit_btn, "field 'mSubmitBtn'");
    target.mMoney1 = finder.castView(finder.findRequiredView(source, R.id.money_1, "field 'mMoney1'"), R.id.money_1, "field 'mMoney1'");
    target.mMoney2 = finder.castView(finder.findRequiredView(source, R.id.money_2, "field 'mMoney2'"), R.id.money_2, "field 'mMoney2'");
    target.mMoney3 = finder.castView(finder.findRequiredView(source, R.id.money_3, "field 'mMoney3'"), R.id.money_3, "field 'mMoney3'");
    target.mMoney4 = finder.castView(finder.findRequiredView(source, R.id.money_4, "field 'mMoney4'"), R.id.money_4, "field 'mMoney4'");
    target.mMoney5 = finder.castView(finder.findRequiredView(source, R.id.money_5, "field 'mMoney5'"), R.id.money_5, "field 'mMoney5'");
    target.mMoney6 = finder.castView(finder.findRequiredView(source, R.id.money_6, "field 'mMoney6'"), R.id.money_6, "field 'mMoney6'");
    target.mRealPayMoneyFinalTv = finder.castView(finder.findRequiredView(source, R.id.real_pay_money_final_tv, "field 'mRealPayMoneyFinalTv'"), R.id.real_pay_money_final_tv, "field 'mRealPayMoneyFinalTv'");
    target.mInputRmb = finder.castView(finder.findRequiredView(source, R.id.input_rmb, "field 'mInputRmb'"), R.id.input_rmb, "field 'mInputRmb'");
    target.tvRecord = finder.castView(finder.findRequiredView(source, R.id.tv_record, "field 'tvRecord'"), R.id.tv_record, "field 'tvRecord'");
  }

  @Override
  public void unbind(T target) {
    target.mBackImageView = null;
    target.mTitleTextView = null;
    target.mRechargeExplain = null;
    target.mTitleBar = null;
    target.mUserCoin = null;
    target.mGetCoinNum = null;
    target.mPayMoneyTv = null;
    target.mAlipay = null;
    target.mWxpay = null;
    target.mUnionpay = null;
    target.mPaySroll = null;
    target.mSubmitBtn = null;
    target.mMoney1 = null;
    target.mMoney2 = null;
    target.mMoney3 = null;
    target.mMoney4 = null;
    target.mMoney5 = null;
    target.mMoney6 = null;
    target.mRealPayMoneyFinalTv = null;
    target.mInputRmb = null;
    target.tvRecord = null;
  }
}
