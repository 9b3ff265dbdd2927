package app.image.coroutine;

import functions.Function2;

import coroutines.CoroutineScope;

import continuation.Continuation;

import runtime.SuspendLambda;

import android.graphics.Bitmap;

import helpers.CoroutineUtils;

import core.Unit;

/**
 * Coroutine step that puts a bitmap into the holder's first zoom image.
 */
public final class Image1LoadContinuation extends SuspendLambda implements Function2 {
    public final EpodViewHolder holder;
    public final Bitmap bitmap;

    /**
     * Arity 2 matches invoke(scope, continuation).
     */
    public Image1LoadContinuation(EpodViewHolder epodViewHolder, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.holder = epodViewHolder;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new Image1LoadContinuation(this.holder, bitmap, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((Image1LoadContinuation) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        this.holder.zoomImage1.setImageBitmap(bitmap);
        return Unit.INSTANCE;
    }
}
