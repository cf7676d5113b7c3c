/*
 * Turns each RecordCellData into a row of a record list and reuses recycled row views through a
 * RecordCellHolder kept in the view's tag. The owning activity sets mode_ to pick the time-mode
 * (1) or set-mode (2) colour scheme. It sets rankingValue_ to the 1-based rank to highlight, with
 * 0 meaning none. getView restyles each row it returns in modes 1 and 2, because a recycled view
 * may still carry another row's highlight.
 */
package apps.nagamine.s.touchdroppingnumber;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**RecordCellAdapterクラス
 * 各セルのレコードの順位、時間などを設定する
 */
class RecordCellAdapter extends ArrayAdapter<RecordCellData> {

    /**
     * Field initialisers run after the ArrayAdapter constructor, so getContext() already returns
     * the context passed in.
     */
    private LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    // セルのスタイルを変更するための変数(1:タイムモード, 2:セットモード)
    int mode_;
    // 強調表示する順位(0なら強調表示なし)
    int rankingValue_;

    /**RecordCellAdapterクラスのコンストラクタ 引数2つ
     * @param context:コンテキスト
     * @param itemCellDataList:リスト上に表示するデータ
     */
    RecordCellAdapter(Context context, List<RecordCellData> itemCellDataList) {
        // Resource id 0 is passed because getView inflates cell_record itself and never falls back
        // to ArrayAdapter's own view creation.
        super(context, 0, itemCellDataList);
    }// RecordCellAdapterコンストラクタ_End

    /** getViewメソッド
     * 各セルにデータと色を設定して表示させる
     * override
     * @param position:ListViewの各アイテムの位置(インデックス)
     * @param convertView:再利用されたView(アイテム)
     * @param parent:convertViewが属するViewGroup(ListView)
     */
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        RecordCellHolder holder;

        // viewがnullなら作る
        if (convertView == null) {
            // convertViewにlayoutを反映
            convertView = inflater.inflate(R.layout.cell_record, parent, false);

            // ホルダーを生成して各TextViewを取得する
            holder = new RecordCellHolder();
            // The two TextViews are looked up once per inflated view, and later calls reuse them
            // through the tag.
            holder.getListCellHolder(convertView);
            // ホルダーをViewに保存
            convertView.setTag(holder);
        }
        // viewがすでに作られているなら使いまわす
        else {
            // 保存しておいたホルダーを取り出す
            holder = (RecordCellHolder) convertView.getTag();
        }

        // positionのデータを取得してセルに設定する
        RecordCellData item = this.getItem(position);
        // Text is set on every call, since a recycled view still shows the values of the row it
        // last held.
        holder.setListText(item);

        // 色文字と背景色変更
        if (mode_ == 1) {
            // 色文字
            holder.setRecordTextColor(convertView, 1);
            // 背景色
            // positionが0から始まるので0で偶数へ
            if (position % 2 == 0) {
                // Stripes alternate by position, so position 0 (rank 1) takes the even colour.
                convertView.setBackgroundResource(R.color.timeModeEvenCellColor);
            }
            else if (position % 2 == 1) {
                convertView.setBackgroundResource(R.color.timeModeOddCellColor);
            }// if-else

            // Checked after the stripe so the highlight overrides it. For example, rankingValue_ 3
            // highlights position 2 with white text, while rankingValue_ 0 compares against -1 and
            // matches nothing. Text was reset to black just above, so a recycled highlighted view
            // loses its white text.
            if (position == rankingValue_ - 1) {
                holder.setRecordTextColor(convertView, 2);
                convertView.setBackgroundResource(R.color.rankingCellColor);
            }// if_End
        }// if_End
        else if (mode_ == 2) {
            // 色文字
            holder.setRecordTextColor(convertView, 1);
            // 背景色
            // positionが0から始まるので0で偶数へ
            if (position % 2 == 0) {
                convertView.setBackgroundResource(R.color.setModeEvenCellColor);
            }
            else if (position % 2 == 1) {
                convertView.setBackgroundResource(R.color.setModeOddCellColor);
            }// if-else

            // Same rule as the time-mode branch. If mode_ is neither 1 nor 2, no branch runs and a
            // recycled view keeps its previous colours.
            if (position == rankingValue_ - 1) {
                holder.setRecordTextColor(convertView, 2);
                convertView.setBackgroundResource(R.color.rankingCellColor);
            }// if_End
        }// if-else if_End

        return convertView;
    }// getView()_End
}// RecordCellAdapter_End
