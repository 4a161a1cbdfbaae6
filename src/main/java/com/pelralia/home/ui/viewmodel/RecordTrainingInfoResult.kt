/*
 * Handler for the Unit result of recordTrainingInfo; invoking it does nothing.
 */
package com.pelralia.home.ui.viewmodel

object RecordTrainingInfoResult : (Unit) -> Unit {
    override fun invoke(it: Unit) {

    }
}
