/*
 * Prepares text for display and fills or toggles views. It hides rows whose text is empty or in
 * the wrong language, splits "||"-separated risk strings into Risk items or into icon-and-label
 * rows, and switches a TextView between one line and all lines. The Context from the constructor
 * supplies resources, screen density and the Glide scope for every view built here.
 */
package com.beldalia.chemical.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.beldalia.chemical.AppContants;
import com.beldalia.chemical.CApplication;
import com.beldalia.chemical.R;
import com.beldalia.chemical.bean.Risk;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {

    private Context context;
    /**
     * Set only by underLineText, which stores the last Risk it was given.
     */
    private Risk risk;

    public StringUtils(Context context) {
        this.context = context;
    }

    /**
     * Hides ll for null or empty text. Otherwise it shows ll and renders str as HTML, so tags in
     * the text become styling instead of literal characters.
     */
    public void judgeEmpty(String str, TextView tv, LinearLayout ll) {
        if (str == null || TextUtils.isEmpty(str)) {
            ll.setVisibility(View.GONE);
        } else {
            ll.setVisibility(View.VISIBLE);
            tv.setText(Html.fromHtml(str));
        }
    }

    /**
     * chineseOnly为true时仅中文显示，否则仅非中文显示
     * */
    public void judgeEmpty(boolean chineseOnly, String str,  TextView tv, LinearLayout ll) {
        // The row stays visible only when the language being "cn" matches chineseOnly. Even then,
        // the one-argument check can still hide it for empty text.
        if (chineseOnly) {
            if (CApplication.getLang().equals("cn")) {
                ll.setVisibility(View.VISIBLE);
                judgeEmpty(str, tv, ll);
            } else {
                ll.setVisibility(View.GONE);
            }
        } else {
            if (CApplication.getLang().equals("cn")) {
                ll.setVisibility(View.GONE);
            } else {
                ll.setVisibility(View.VISIBLE);
                judgeEmpty(str, tv, ll);
            }
        }
    }

    /**
     * 刷新调转页面view
     */
    public void reflushView(List<LinearLayout> llList, List<View> viewList) {
        // Copies each row's visibility onto the view at the same index, with INVISIBLE counted as
        // visible. viewList needs at least as many entries as llList.
        for (int i = 0; i < llList.size(); i++) {
            if (llList.get(i).getVisibility() == View.GONE) {
                viewList.get(i).setVisibility(View.GONE);
            } else {
                viewList.get(i).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 切割字符串
     **/
    public List<Risk> transform(String riskWord) {
        List<Risk> riskList = new ArrayList<>();
        // Appending "||" ends the last segment with a separator like the others. Example:
        // "A##1||B" becomes "A##1||B||", with indices [4, 7], segments "A##1" and "B", and second
        // arguments "A:1:;" and "B:;". An empty riskWord gives one Risk built from "" and ":;".
        String risk1 = riskWord + "||";
        List<Integer> indexPre = getChildIndexFromString(risk1, "||");

        int pre = 0;
        Risk risk;
        for (int i = 0; i < indexPre.size(); i++) {
            String str = risk1.substring(pre, indexPre.get(i));
            String str1 = str + ":;";
            String str2 = str1.replace("##", ":");
            risk = new Risk(str, str2);
            riskList.add(risk);
            pre = indexPre.get(i) + 2;
        }

        return riskList;
    }

    /**
     * 找子串在字符串中的位置
     * */
    public List<Integer> getChildIndexFromString(String str, String childStr) {
        // Collects the start of each non-overlapping match and resumes after it. "||||" with "||"
        // gives [0, 2], and no match gives an empty list.
        List<Integer> indexPre = new ArrayList<>();
        int index = 0;
        while (str.indexOf(childStr, index) != -1) {
            int childFirstIndex = str.indexOf(childStr, index);
            indexPre.add(childFirstIndex);
            index = childFirstIndex + childStr.length();
        }
        return indexPre;
    }

    /**
     * 将字符串解析为风险术语或风险标签
     */
    public void setFlag(LinearLayout ll, List<Integer> indexPre, String riskWord) {
        // pre carries the previous separator position between iterations, and pre + 2 skips its
        // two characters. On the first pass pre is 0, so the first two characters of riskWord are
        // skipped.
        LinearLayout.LayoutParams lp;
        int pre = 0, end;
        for (int i = 0; i < indexPre.size(); i++) {
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setLayoutParams(lp);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);

            //标签view
            ImageView iv = new ImageView(context);
            // The 52 x 44 dp icon size is truncated to pixels, and the 5 dp margin is rounded by
            // adding 0.5 before the cast. At density 2 this gives 104 x 88 px and a 10 px margin.
            lp = new LinearLayout.LayoutParams((int) (52 * context.getResources().getDisplayMetrics().density),
                    (int) (44 * context.getResources().getDisplayMetrics().density));
            lp.setMargins(0, 0, (int) (5 * context.getResources().getDisplayMetrics().density + 0.5f), 0);
            iv.setLayoutParams(lp);

            //标签内容view
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView tv = new TextView(context);
            tv.setTextColor(context.getResources().getColor(R.color.black1));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setGravity(Gravity.TOP);
            tv.setLayoutParams(lp);

            //封装begin和end
            end = indexPre.get(i);
            // If no "||" follows end, n is -1 and the substring below throws, so riskWord needs a
            // separator at or after each index.
            int n = riskWord.indexOf("||", end);

            //标签url
            String url = "http://images.example/cn/images/" + riskWord.substring(pre + 2, end) + ".GIF";

            //请求图片的请求头
            GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                    .addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8")
                    .addHeader("User-Agent", "beldalia_chem")
                    .build());
            Glide.with(context).load(glideUrl).into(iv);

            String str = riskWord.substring(pre + 2, n);
            // For example, "R1##x" is shown as "R1:x;".
            String flagStr = str.replace("##", ":") + ";";
            tv.setText(flagStr);

            pre = n;
            linearLayout.addView(iv);
            linearLayout.addView(tv);
            ll.addView(linearLayout);
        }
    }

    /**
     * TextView展开收缩
     */
    public void setLines(TextView tv, ImageView iv) {
        // The icon is identified by comparing ConstantState, because a freshly loaded Drawable is
        // never the same instance as the one in the view. When expand is showing, the method
        // switches to retract and raises the limit to 10000 lines; otherwise it goes back to one
        // line.
        Drawable drawable = context.getResources().getDrawable(R.mipmap.expand);
        if (iv.getDrawable().getConstantState().equals(drawable.getConstantState())) {
            iv.setImageResource(R.mipmap.retract);
            tv.setMaxLines(10000);
        } else {
            iv.setImageResource(R.mipmap.expand);
            tv.setMaxLines(1);
        }
    }

    public int scrollToValue(String tip, String name) {
        int select = 0;
        String str[];
        // Any name other than "risk" selects safeTypeStr. The result is the first index whose
        // entry equals tip, or 0 when none does, so a miss looks the same as a match at index 0.
        if (name.equals("risk")) {
            str = AppContants.typeStr;
        } else {
            str = AppContants.safeTypeStr;
        }
        for (int i = 0; i < str.length; i++) {
            if (tip.equals(str[i])) {
                select = i;
                break;
            }
        }
        return select;
    }

    /**
     * 字符加下划线
     */
    public SpannableString underLineText(String text, Risk risk, TextView tv) {
        this.risk = risk;
        // Underlines from the start of the content up to, but not including, the first ":".
        // Content with no colon is left plain; for example, "R1:text" underlines "R1".
        SpannableString sp = new SpannableString(risk.getContent());
        if (risk.getContent().indexOf(":", 0) != -1) {
            int index = risk.getContent().indexOf(":", 0);
            sp.setSpan(new UnderlineSpan(), 0, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }

}
