/*
 * Implements MoonPaySignatureRepository by holding an Enabl3Service and a MoonPayDataSource, with
 * no body of its own.
 */
package app.drarera

import datasource.MoonPayDataSource
import repository.MoonPaySignatureRepository
import service.Enabl3Service

class MoonPaySignatureRepositoryImpl(
    val enabl3Service: Enabl3Service,
    val moonPayDataSource: MoonPayDataSource
) : MoonPaySignatureRepository
