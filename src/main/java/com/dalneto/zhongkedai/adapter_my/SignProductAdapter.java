/*
 * Binds HomePage_Sign_Bean products to rows with a round progress bar, title, new-product flag,
 * minimum investment, rate, optional extra rate, term, an amount in units of ten thousand, and
 * repayment method. Row views are inflated once and cached in a SignProductHolder held as the
 * view's tag. A null entry is skipped entirely, so its row keeps its previous content or the
 * layout defaults.
 */
package com.dalneto.zhongkedai.adapter_my;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.beans.HomePage_Sign_Bean;
import com.dalneto.zhongkedai.view.RoundProgressBar;

import java.text.DecimalFormat;
import java.util.List;

public class SignProductAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<HomePage_Sign_Bean> beans;

    public SignProductAdapter(Context context, List<HomePage_Sign_Bean> beans) {
        this.inflater = LayoutInflater.from(context);
        this.beans = beans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SignProductHolder holder;
        if (convertView == null) {
            holder = new SignProductHolder();
            convertView = inflater.inflate(R.layout.list_item_pro, null);
            holder.progressBar = (RoundProgressBar) convertView.findViewById(R.id.roundProgressBar);
            holder.titleView = (TextView) convertView.findViewById(R.id.tx_title);// 标题
            holder.rateView = (TextView) convertView.findViewById(R.id.tx_lilv);// 年化利率
            holder.extraView = (TextView) convertView.findViewById(R.id.tx_ewai);// 额外收益
            holder.amountView = (TextView) convertView.findViewById(R.id.tx_jine);// 标的金额
            holder.termView = (TextView) convertView.findViewById(R.id.tx_qixian);// 期限
            holder.repayView = (TextView) convertView.findViewById(R.id.tx_daoqi);// 还款方式
            holder.minInvestView = (TextView) convertView.findViewById(R.id.tx_qitou);// 起投
            holder.newFlagView = (ImageView) convertView.findViewById(R.id.img_isnew);// 新手标记
            convertView.setTag(holder);
        } else {
            holder = (SignProductHolder) convertView.getTag();
        }
        final HomePage_Sign_Bean bean = beans.get(position);
        if (bean != null) {
            // The progress value is a fraction: 0.456 times 100 gives 45.6, and the int cast
            // truncates it to 45.
            double progress = bean.getProgressBigDecimal().doubleValue();
            holder.progressBar.setProgress((int) (progress * 100));
            // intValue truncates, so this branch is taken for values from 1 up to but not
            // including 2, such as 1.00 for a full bar.
            if (bean.getProgressBigDecimal().intValue() == 1) {
                // On a full bar the progress type picks the call: type 0 passes true with grey
                // (204,204,204), types 1 to 3 pass true with blue (6,151,218), and any other type
                // passes false with blue; getProgress is passed along in every case.
                switch (bean.getProgressType()) {
                case 0:
                    holder.progressBar.setUsernew(true, Color.argb(255, 204, 204, 204),
                            bean.getProgress());
                    break;

                case 1:
                    holder.progressBar.setUsernew(true, Color.argb(255, 6, 151, 218),
                            bean.getProgress());
                    break;
                case 2:
                    holder.progressBar.setUsernew(true, Color.argb(255, 6, 151, 218),
                            bean.getProgress());
                    break;
                case 3:
                    holder.progressBar.setUsernew(true, Color.argb(255, 6, 151, 218),
                            bean.getProgress());
                    break;

                default:
                    holder.progressBar.setUsernew(false, Color.argb(255, 6, 151, 218),
                            bean.getProgress());
                    break;
                }

            } else {
                // Below a full bar the flag is always false and the colour always blue.
                holder.progressBar.setUsernew(false, Color.argb(255, 6, 151, 218),
                        bean.getProgress());
            }
            holder.titleView.setText(bean.getTitle());
            // Visibility is set in both branches so a recycled row does not keep the flag of an
            // earlier product.
            if (bean.isNewBorrowingFlag()) {
                holder.newFlagView.setVisibility(View.VISIBLE);
            } else {
                holder.newFlagView.setVisibility(View.GONE);
            }
            holder.minInvestView.setText("￥" + bean.getInvestmentMinimum(1).intValue() + "起投");
            // The pattern forces two decimals and at least one integer digit: 12.5 gives "12.50"
            // and 0.3 gives "0.30"; DecimalFormat rounds half-even by default.
            DecimalFormat decimalFormat = new DecimalFormat("######0.00");
            String rate = new StringBuilder().append(decimalFormat.format(bean.getInterestRate().doubleValue()))
                    .toString();
            holder.rateView.setText(new StringBuilder().append(rate).append("%").toString());
            // The extra-rate view is shown only for a positive rebate rate; null, zero or a
            // negative value hides it.
            if (bean.getInvestmentRebateRate() != null
                    && bean.getInvestmentRebateRate().doubleValue() > 0.00) {
                holder.extraView.setText("+"
                        + decimalFormat.format(bean.getInvestmentRebateRate().doubleValue()) + "%");
                holder.extraView.setVisibility(View.VISIBLE);
            } else {
                holder.extraView.setVisibility(View.GONE);
            }
            // Period and unit are joined as stored, with no translation of the unit.
            holder.termView.setText(new StringBuilder().append(bean.getPeriod())
                    .append(bean.getPeriodUnit()).toString());// 期限
            // Division is done in double: 50000 shows as "5.0万" and 125000 as "12.5万", using the
            // double's default string form.
            holder.amountView.setText(new StringBuilder().append(bean.getMoney().doubleValue() / 10000.0).append(
                    "万").toString());// 金额
            holder.repayView.setText(bean.getRepaymentMethod());
        }
        return convertView;
    }

    static class SignProductHolder {
        public TextView titleView;
        public TextView rateView;// 利率
        public TextView extraView;// 额外收益
        public TextView repayView;// 还款方式
        public TextView termView;// 期限
        public TextView amountView;// 融资额
        public TextView minInvestView;// 起投
        public ImageView newFlagView;// 新手标识
        public RoundProgressBar progressBar;
    }

}
