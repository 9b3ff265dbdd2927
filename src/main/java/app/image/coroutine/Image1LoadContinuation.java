/*
 * Coroutine body that puts an already decoded bitmap into the first zoom image of an ePOD holder.
 * create copies the holder and bitmap into a fresh instance for each start, and invoke builds one
 * and runs it at once. invokeSuspend rethrows any incoming failure and then sets the image, with
 * no suspension point in between.
 */
package app.image.coroutine;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.graphics.Bitmap;

import kotlin.ResultKt;

import kotlin.Unit;

public final class Image1LoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EpodViewHolder holder;
    public final Bitmap bitmap;

    public Image1LoadContinuation(EpodViewHolder epodViewHolder, Bitmap bitmap, Continuation continuation) {
        // Arity 2 matches the scope and continuation arguments that invoke receives.
        super(2, continuation);
        this.holder = epodViewHolder;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new Image1LoadContinuation(this.holder, bitmap, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((Image1LoadContinuation) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        this.holder.zoomImage1.setImageBitmap(bitmap);
        return Unit.INSTANCE;
    }
}
