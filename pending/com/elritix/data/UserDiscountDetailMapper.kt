/*
 * Converts a DiscountDetailInfoModel into a DiscountDetailInfo. It copies the plain fields as they
 * are and turns the nested lists and objects into domain types.
 */
package com.elritix.data

import com.elritix.data.network.model.DiscountDetailInfoModel
import domain.DialogRecommendBanner
import domain.DiscountDetailInfo
import domain.DiscountRankItem
import domain.PrivilegeItem
import mapper.mapDiscountPrivilege

internal object UserDiscountDetailMapper : (DiscountDetailInfoModel) -> DiscountDetailInfo {

    override fun invoke(model: DiscountDetailInfoModel): DiscountDetailInfo {
        return model.run {
            // Arguments are positional, so reordering the parameters of DiscountDetailInfo could
            // shift values between parameters of the same type. Fields a through m pass unchanged.
            DiscountDetailInfo(
                a,
                b,
                c,
                d,
                e,
                f,
                g,
                h,
                i,
                j,
                k,
                l,
                m,
                n.map {
                    // The six fields of each rank entry go into DiscountRankItem by position, in a
                    // to f order.
                    it.run {
                        DiscountRankItem(
                            a, b, c, d, e, f
                        )
                    }
                },
                o.map {
                    PrivilegeItem(
                        it.a,
                        it.b,
                        it.c
                    )
                },
                p.run {
                    // The banner uses named arguments, so it is the only nested mapping here that
                    // survives a reorder of its parameters. The q field goes through
                    // mapDiscountPrivilege.
                    DialogRecommendBanner(
                        a = a,
                        b = b,
                        c = c
                    )
                },
                q.mapDiscountPrivilege()
            )
        }
    }
}
