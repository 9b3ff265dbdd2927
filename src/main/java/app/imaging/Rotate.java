/*
 * Immutable pair of an angle and a bitmap, with equality, hashing and text form built from both
 * fields.
 */
package app.imaging;

import android.graphics.Bitmap;

public final class Rotate extends ImageFileHelper{


  public Rotate(float angle, Bitmap rotatedBitmap) {
    this.angle = angle;
    this.rotatedBitmap = rotatedBitmap;
  }

  public final float angle;
  public final  Bitmap rotatedBitmap;

  @Override
  public final boolean equals(Object other)
  {
    if(this==other) return true;
    else if(!(other instanceof Rotate)) return false;
    Rotate that = (Rotate)other;
    // Float.equals compares bit patterns, so NaN equals NaN and 0.0f differs from -0.0f, matching
    // floatToIntBits in hashCode.
    if(!Float.valueOf(this.angle).equals(that.angle)) return false;
    if(!kotlin.jvm.internal.Intrinsics.areEqual(this.rotatedBitmap,that.rotatedBitmap)) return false;
    return true;
  }

  @Override
  public final int hashCode()
  {
    // Requires a non-null bitmap; a null one throws NullPointerException here.
    return 31 * Float.floatToIntBits(this.angle)+this.rotatedBitmap.hashCode();
  }

  @Override
  public final String toString()
  {
    return "Rotate(angle="+this.angle+", rotatedBitmap="+this.rotatedBitmap+')';
  }
}
