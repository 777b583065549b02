/*
 * Parcelable pair of name and age; writeToParcel writes the name and then the age, and the Parcel
 * constructor reads them back in that same order, so the two must change together.
 */
package selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.templateModel

import android.os.Parcel
import android.os.Parcelable

data class Dommy(val name: String, val age: Int) :Parcelable {
    /**
     * A null string read from the parcel becomes the text "null".
     */
    constructor(parcel: Parcel) : this(parcel.readString().toString(), parcel.readInt()) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(age)
    }

    companion object CREATOR : Parcelable.Creator<Dommy> {
        override fun createFromParcel(parcel: Parcel): Dommy {
            return Dommy(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<Dommy?> {
            return arrayOfNulls(size)
        }
    }
}
