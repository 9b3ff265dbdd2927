/*
 * Reads the styled attributes of one XML element into a typed value holder and stores it in a map
 * under its name. parseAttributes resolves the element against Styleables.attributes and walks the
 * indices present. It takes the name from index 0 or index 10 and keeps the last value-bearing
 * index with a type code. After the loop, one AttrValue is built only when both a name and a value
 * were found. setValue then stores the object in one field, chosen by the case
 * TypeOrdinals.ordinal returns for the type code.
 */
package app.style;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.util.Xml;

import java.util.HashMap;

import enums.TypeOrdinals;

public final class AttrValue {

  /**
   * Type code; setValue reads it, so it must be assigned before setValue is called.
   */
  public int type;
  public int intValue;
  public float floatValue;
  public String stringValue;
  public int colorValue;
  public boolean boolValue;
  /**
   * True when the name came from index 10 rather than index 0.
   */
  public boolean stringFlag = false;

  public static void parseAttributes(Context context, XmlResourceParser parser, HashMap map){
    TypedArray styledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(parser), Styleables.attributes);
    String name = null;
    int indexCount = styledAttributes.getIndexCount();
    Object o = null;
    int type = 0;
    boolean stringFlag = false;
    // Later indices overwrite name, o and type, so only the last name and last value seen are
    // kept.
    for (int i = 0; i < indexCount; ++i) {
      int index = styledAttributes.getIndex(i);
      if (index == 0) {
        name = styledAttributes.getString(index);
        if (name != null && name.length() > 0) {
          // For example "textSize" becomes "TextSize".
          name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        }
      }
      else if (index == 10) {
        name = styledAttributes.getString(index);
        stringFlag = true;
      }
      else if (index == 1) {
        boolean flag = styledAttributes.getBoolean(index, false);
        o = flag;
        type = 6;
      }
      else if (index == 3) {
        int color = styledAttributes.getColor(index, 0);
        o = color;
        type = 3;
      }
      else if (index == 2) {
        int color = styledAttributes.getColor(index, 0);
        type = 4;
        o = color;
      }
      else if (index == 7) {
        // getDimension already returns pixels, and applyDimension with unit 1 (dip) scales by
        // density again: 8dp at density 2 gives 16, then 32.
        float scaledDimension = TypedValue.applyDimension(1, styledAttributes.getDimension(index, 0.0f), context.getResources().getDisplayMetrics());
        o = scaledDimension;
        type = 7;
      }
      else if (index == 4) {
        float dimension = styledAttributes.getDimension(index, 0.0f);
        type = 7;
        o = dimension;
      }
      else if (index == 5) {
        // NaN marks an unset float.
        float floatNumber = styledAttributes.getFloat(index, Float.NaN);
        type = 2;
        o = floatNumber;
      }
      else if (index == 6) {
        int integer = styledAttributes.getInteger(index, -1);
        type = 1;
        o = integer;
      }
      else {
        if (index == 9) {
          String string = styledAttributes.getString(index);
          o = string;
          type = 5;
          continue;
        }
        // Index 8 reads a resource id, falling back to a plain int value, and -1 when neither is
        // present; indices outside 0 to 10 are skipped.
        if (index != 8) continue;
        int resourceId = styledAttributes.getResourceId(index, -1);
        if(resourceId==-1){
          resourceId = styledAttributes.getInt(index,-1);
        }

        o = resourceId;
        type = 8;
      }
    }
    // Nothing is stored without both a name and a value; an existing entry with the same name is
    // replaced.
    if (name != null && o != null) {
      AttrValue attrValue = new AttrValue();
      attrValue.type = type;
      attrValue.stringFlag = stringFlag;
      attrValue.setValue(o);
      map.put(name, attrValue);
    }
    // The TypedArray must not be used after recycle.
    styledAttributes.recycle();
  }

  /**
   * The casts unbox, so an object of another class throws ClassCastException and null throws
   * NullPointerException; an ordinal with no case leaves all fields unchanged.
   */
  public final void setValue(Object object) {
    switch (TypeOrdinals.ordinal(this.type)) {
      default:
        break;
      case 0:
      case 7: {
        this.intValue = (int)object;
        break;
      }
      case 1:
      case 6: {
        this.floatValue = (float)object;
        break;
      }
      case 2:
      case 3: {
        this.colorValue = (int) object;
        break;
      }
      case 4: {
        this.stringValue = (String) object;
        break;
      }
      case 5: {
        this.boolValue = (boolean) object;
      }
    }
  }

  /**
   * Copies only the type from the source, then stores the object by that type; stringFlag stays
   * false and the other fields keep their defaults.
   */
  public AttrValue(AttrValue mAttrValue, Object object){

      this.type = mAttrValue.type;
      setValue(object);
  }

  public AttrValue() {}


}
