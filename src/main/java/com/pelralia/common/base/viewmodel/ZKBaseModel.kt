/*
 * An empty open base for models; it only bounds ZKBaseViewModel's type parameter.
 */
package com.pelralia.common.base.viewmodel

open class ZKBaseModel
