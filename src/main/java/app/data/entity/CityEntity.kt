/*
 * Room row for the city table, keyed by cityId, holding a name, a location string and a selected
 * flag.
 */
package app.data.entity

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "city")
class CityEntity {
    @PrimaryKey(autoGenerate = false)
    @NonNull
    var cityId: String = ""

    var name: String = ""

    var location: String = ""

    var selected: Boolean = false

    constructor()

    @Ignore
    constructor(cityId: String,
                name: String,
                selected: Boolean,
                location: String
    ) {
        this.cityId = cityId
        this.name = name
        this.selected = selected
        this.location = location
    }

}
