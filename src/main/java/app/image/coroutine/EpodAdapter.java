/*
 * Adapter that renders each object of a JSON array as an ePOD card. onCreateViewHolder inflates
 * the card layout, looks up every child view into an EpodViewHolder, and configures both zoomable
 * image views, adding save handlers only while the weakly held activity is still alive.
 * onBindViewHolder fetches the item at the position, fills each text field or "N/A", shows or
 * hides the invoice label, and chooses between the images block and the feedback block. It also
 * launches background jobs that load the images. The PDF icon gets an ActionClickListener of type
 * 0, which reaches back through this adapter's listener to download the report.
 */
package app.image.coroutine;

import coroutines.CoroutineDispatchers;
import coroutines.ScopeBuilders;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.imagedialog.DisplayOptions;

import app.imagesave.ImageSaver;

import handlers.SaveResultHandler;

import com.melmemex.software.pepsico_vb.R;
import com.melmemex.software.pepsico_vb.TePodActivity;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;

import recycler.BaseAdapter;
import recycler.BaseViewHolder;

import org.json.JSONArray;
import org.json.JSONObject;

import ozaydin.serkan.com.image_zoom_view.ImageViewZoom;

import kotlin.text.StringsKt;

import kotlin.Result;

import results.ResultHandler;

public final class EpodAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Held weakly so the adapter does not keep the activity alive; it may already be cleared when
     * a holder is created.
     */
    public final WeakReference activityRef;
    /**
     * Source rows; the binding position indexes this array directly.
     */
    public final JSONArray epodItems;
    /**
     * ActionClickListener type 0 casts this to TePodActivity, so it must be that activity for the
     * PDF click to work.
     */
    public final EpodListener listener;

    public EpodAdapter(JSONArray jSONArray, Context context, WeakReference weakReference, EpodListener listener) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.epodItems = jSONArray;
        this.context = context;
        this.activityRef = weakReference;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return epodItems.length();
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the item id, so ids shift when rows are inserted or removed.
        return i;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        // Holds either the JSONObject at position i or a Result.Failure wrapping what
        // getJSONObject threw, for example a JSONException when the index is out of range or the
        // value is not an object.
        Object createFailure;
        try {
            createFailure = epodItems.getJSONObject(i);
        } catch (Throwable th) {
            createFailure = ResultKt.createFailure(th);
        }
        // On failure no view is touched, so a reused holder keeps the content it showed before.
        if (!(createFailure instanceof Result.Failure)) {
            JSONObject jSONObject = (JSONObject) createFailure;
            // A holder of any other type is skipped without error.
            EpodViewHolder epodViewHolder = baseViewHolder instanceof EpodViewHolder ? (EpodViewHolder) baseViewHolder : null;
            if (epodViewHolder != null) {
                // A new listener is set on every bind, replacing the one left from the holder's
                // previous item.
                epodViewHolder.pdfIcon.setOnClickListener(new ActionClickListener(0, this, jSONObject));
                String invoiceNo = jSONObject.optString("invoiceNo");
                Intrinsics.checkNotNullExpressionValue(invoiceNo, "it.optString(FETCH_EPOD_INVOICE_NO)");
                // Blank means empty or whitespace only. A blank invoice hides the label with GONE
                // (8) rather than showing a bare "#".
                if (!StringsKt.isBlank(invoiceNo)) {
                    epodViewHolder.sapLabel.setText("#" + jSONObject.optString("invoiceNo"));
                    // 0 is View.VISIBLE.
                    epodViewHolder.sapLabel.setVisibility(0);
                } else {
                    epodViewHolder.sapLabel.setVisibility(8);
                }
                String invoiceDate = jSONObject.optString("invoiceDate");
                Intrinsics.checkNotNullExpressionValue(invoiceDate, "it.optString(FETCH_EPOD_INVOICE_DATE)");
                // This field and the three after it fall back to the literal "N/A" when blank.
                if (!StringsKt.isBlank(invoiceDate)) {
                    epodViewHolder.dateField.setText(jSONObject.optString("invoiceDate"));
                } else {
                    epodViewHolder.dateField.setText("N/A");
                }
                String plantName = jSONObject.optString("plantName");
                Intrinsics.checkNotNullExpressionValue(plantName, "it.optString(FETCH_EPOD_PLANT)");
                if (!StringsKt.isBlank(plantName)) {
                    epodViewHolder.plantField.setText(jSONObject.optString("plantName"));
                } else {
                    epodViewHolder.plantField.setText("N/A");
                }
                String leakageBust = jSONObject.optString("leakageBust");
                Intrinsics.checkNotNullExpressionValue(leakageBust, "it.optString(FETCH_EPOD_LEAK)");
                if (!StringsKt.isBlank(leakageBust)) {
                    // leakageBust is shown in the location field, billQty in the vehicle type
                    // field and epodDt in the load field; keys and views are paired exactly as
                    // written here.
                    epodViewHolder.locationField.setText(jSONObject.optString("leakageBust"));
                } else {
                    epodViewHolder.locationField.setText("N/A");
                }
                String billQty = jSONObject.optString("billQty");
                Intrinsics.checkNotNullExpressionValue(billQty, "it.optString(FETCH_EPOD_BILL_QTY)");
                if (!StringsKt.isBlank(billQty)) {
                    epodViewHolder.vehicleTypeField.setText(jSONObject.optString("billQty"));
                } else {
                    epodViewHolder.vehicleTypeField.setText("N/A");
                }
                String epodDt = jSONObject.optString("epodDt");
                Intrinsics.checkNotNullExpressionValue(epodDt, "it.optString(FETCH_EPOD_DT)");
                if (!StringsKt.isBlank(epodDt)) {
                    epodViewHolder.loadField.setText(jSONObject.optString("epodDt"));
                } else {
                    epodViewHolder.loadField.setText("N/A");
                }
                String img1 = jSONObject.optString("img1");
                Intrinsics.checkNotNullExpressionValue(img1, "it.optString(FETCH_EPOD_IMG1)");
                // The second image is only considered when the first exists. A row with img2 but a
                // blank img1 shows the feedback block and no images.
                if (!StringsKt.isBlank(img1)) {
                    // Each image job gets its own new scope on the background dispatcher and
                    // carries the item and holder it should fill.
                    ScopeBuilders.launch(ScopeBuilders.createScope(CoroutineDispatchers.background), new Image1Job(jSONObject, epodViewHolder, null));
                    String img2 = jSONObject.optString("img2");
                    Intrinsics.checkNotNullExpressionValue(img2, "it.optString(FETCH_EPOD_IMG2)");
                    if (!StringsKt.isBlank(img2)) {
                        ScopeBuilders.launch(ScopeBuilders.createScope(CoroutineDispatchers.background), new Image2Job(jSONObject, epodViewHolder, null));
                    }
                    // When img1 is present, the images block is shown and the feedback block
                    // hidden; otherwise the reverse.
                    epodViewHolder.imagesLayout.setVisibility(0);
                    epodViewHolder.feedbackLayout.setVisibility(8);
                } else {
                    epodViewHolder.imagesLayout.setVisibility(8);
                    epodViewHolder.feedbackLayout.setVisibility(0);
                }
            }
        }
        // Called for both outcomes, so a failed lookup is passed to ResultHandler rather than
        // dropped here.
        ResultHandler.handle(createFailure);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context = this.context;
        // attachToRoot is false, so the inflated view is returned unattached for the caller to
        // add.
        View itemView = LayoutInflater.from(context).inflate(R.layout.epod_details, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "from(ctx).inflate(R.layo…pod_details,parent,false)");
        Intrinsics.checkNotNullParameter(context, "context");
        WeakReference weakReference = this.activityRef;
        Intrinsics.checkNotNullParameter(weakReference, "refAct");
        EpodViewHolder epodViewHolder = new EpodViewHolder(itemView);
        View dateView = itemView.findViewById(R.id.dt_field);
        Intrinsics.checkNotNullExpressionValue(dateView, "itemView.findViewById<TextView>(R.id.dt_field)");
        epodViewHolder.dateField = (TextView) dateView;
        View sapView = itemView.findViewById(R.id.sap_label);
        Intrinsics.checkNotNullExpressionValue(sapView, "itemView.findViewById<TextView>(R.id.sap_label)");
        epodViewHolder.sapLabel = (TextView) sapView;
        View plantView = itemView.findViewById(R.id.plant_field);
        Intrinsics.checkNotNullExpressionValue(plantView, "itemView.findViewById<TextView>(R.id.plant_field)");
        epodViewHolder.plantField = (TextView) plantView;
        View locationView = itemView.findViewById(R.id.location_field);
        Intrinsics.checkNotNullExpressionValue(locationView, "itemView.findViewById<Te…iew>(R.id.location_field)");
        epodViewHolder.locationField = (TextView) locationView;
        View vehicleTypeView = itemView.findViewById(R.id.vh_type_field);
        Intrinsics.checkNotNullExpressionValue(vehicleTypeView, "itemView.findViewById<Te…View>(R.id.vh_type_field)");
        epodViewHolder.vehicleTypeField = (TextView) vehicleTypeView;
        View loadView = itemView.findViewById(R.id.load_field);
        Intrinsics.checkNotNullExpressionValue(loadView, "itemView.findViewById<TextView>(R.id.load_field)");
        epodViewHolder.loadField = (TextView) loadView;
        View imagesView = itemView.findViewById(R.id.images_layout);
        Intrinsics.checkNotNullExpressionValue(imagesView, "itemView.findViewById<Co…yout>(R.id.images_layout)");
        epodViewHolder.imagesLayout = (ConstraintLayout) imagesView;
        View image1View = itemView.findViewById(R.id.img1);
        Intrinsics.checkNotNullExpressionValue(image1View, "itemView.findViewById<ImageViewZoom>(R.id.img1)");
        ImageViewZoom imageViewZoom = (ImageViewZoom) image1View;
        epodViewHolder.zoomImage1 = imageViewZoom;
        View image2View = itemView.findViewById(R.id.img2);
        Intrinsics.checkNotNullExpressionValue(image2View, "itemView.findViewById<ImageViewZoom>(R.id.img2)");
        ImageViewZoom imageViewZoom2 = (ImageViewZoom) image2View;
        epodViewHolder.zoomImage2 = imageViewZoom2;
        View pdfView = itemView.findViewById(R.id.pdf);
        Intrinsics.checkNotNullExpressionValue(pdfView, "itemView.findViewById<ImageView>(R.id.pdf)");
        epodViewHolder.pdfIcon = (ImageView) pdfView;
        View feedbackView = itemView.findViewById(R.id.order_feedback_layout);
        Intrinsics.checkNotNullExpressionValue(feedbackView, "itemView.findViewById<Re…id.order_feedback_layout)");
        epodViewHolder.feedbackLayout = (RelativeLayout) feedbackView;
        // One DisplayOptions instance is shared by both zoom views, so a later change to it
        // affects both.
        DisplayOptions displayOptions = new DisplayOptions();
        displayOptions.visible = true;
        displayOptions.mode = 1;
        imageViewZoom.setConfig(displayOptions);
        imageViewZoom2.setConfig(displayOptions);

        // get() returns null once the activity has been collected, and then no save handlers are
        // registered.
        TePodActivity activity = (TePodActivity) ((WeakReference) weakReference).get();
        if (activity != null) {
            // The name is "feedback_" plus the current epoch milliseconds, so two names made in
            // the same millisecond are equal.
            String epodName = "feedback_" + System.currentTimeMillis();
            Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
            // Each call passes the live activity, a timestamped name, JPEG, a numeric mode (1
            // here, 2 in the next call), the shared options and a handler built on the adapter's
            // context.
            imageViewZoom.c(activity, epodName, compressFormat, 1, displayOptions, new SaveResultHandler(context, 2));
            imageViewZoom.c(activity, "feedback_" + System.currentTimeMillis(), compressFormat, 2, displayOptions, new ImageSaver(context, false));
        }
        return epodViewHolder;
    }
}
