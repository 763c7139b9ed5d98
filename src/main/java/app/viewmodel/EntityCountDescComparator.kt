/*
 * Orders entities by id, highest first, by swapping the compared arguments.
 */
package app.viewmodel

import app.repository.Entity
import java.util.Comparator

class EntityCountDescComparator : Comparator<Entity> {
    override fun compare(p0: Entity, p1: Entity): Int {
        return compareValues(p1.id, p0.id)
    }
}
