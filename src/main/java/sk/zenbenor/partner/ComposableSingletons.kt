/*
 * Holds composable lambdas, each built once as a private value and returned unchanged by its
 * internal getter, so a screen that passes one as a content slot hands Compose the same instance
 * on every recomposition. The plain `@Composable () -> Unit` values draw the app root, two padded
 * columns, single texts, a badge and one empty slot. The `RowScope` values run inside a Row-based
 * slot, and each draws one Text label. None takes arguments or reads state, so their output is
 * fixed. Labels repeat across separate lambdas, such as the back-to-overview text in four of them,
 * so editing one leaves the others unchanged.
 */
package sk.zenbenor.partner

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * ComposableSingletons - objekt, ktorý drží singleton Composable lambdy použité v hlavnej časti aplikácie.
 */
public object `ComposableSingletons$MainActivityKt` {
  //-------------------------------------------------------
  // Lambda: 354745836
  //-------------------------------------------------------
  private val `lambda$354745836`: @Composable () -> Unit = {
    MobilePartnerApp()
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$354745836`(): @Composable () -> Unit = `lambda$354745836`

  //-------------------------------------------------------
  // Lambda: -469958064
  //-------------------------------------------------------
  private val `lambda$-469958064`: @Composable () -> Unit = {
    Column(
      modifier = Modifier.padding(16.dp),
    ) {
      // The pricing block stacks three texts from top to bottom in a Column with 16 dp padding on
      // every side. This first one is the small 12 sp bold heading, colored with Gold. All three
      // strings, including the discount figure below, are literals. The rate shown therefore comes
      // from no account or price data, and it changes only when this lambda is edited.
      Text(
        text = "VAŠA B2B CENA",
        color = Gold,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
      )
      // A fixed 5 dp gap sits only between the heading and the discount value. The note below
      // follows the value with no spacer, so only this gap sets the distance between heading and
      // figure. Removing it makes the 12 sp heading touch the 25 sp text directly, while the
      // note's position relative to the figure stays the same.
      Spacer(modifier = Modifier.height(5.dp))
      // At 25 sp bold this is the largest text in the block, more than twice the 12 sp heading and
      // the 11 sp note. The percentage is part of the string itself, and nothing in this object
      // computes it from another value. Changing the rate therefore means editing this literal
      // text.
      Text(
        text = "-25 % z MOC",
        color = LightText,
        fontSize = 25.sp,
        fontWeight = FontWeight.Bold,
      )
      // The explanatory note uses 11 sp, the smallest size here, and sets no fontWeight, so it
      // takes Text's default weight while the two lines above are bold. No maxLines is set and
      // Text wraps by default. A long sentence like this one therefore breaks over several lines
      // within the width the Column receives, minus its 16 dp padding on each side.
      Text(
        text = "Dočasná testovacia sadzba. Po napojení na Hostinger sa ceny budú riadiť vaším B2B účtom.",
        color = SecondaryText,
        fontSize = 11.sp,
      )
    }
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$-469958064`(): @Composable () -> Unit = `lambda$-469958064`

  //-------------------------------------------------------
  // Lambda: 2085564763
  //-------------------------------------------------------
  private val `lambda$2085564763`: @Composable RowScope.() -> Unit = {
    Text(
      text = "NOVÁ B2B OBJEDNÁVKA",
      fontWeight = FontWeight.Bold,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$2085564763`(): @Composable RowScope.() -> Unit =
      `lambda$2085564763`

  //-------------------------------------------------------
  // Lambda: 1413529241
  //-------------------------------------------------------
  private val `lambda$1413529241`: @Composable RowScope.() -> Unit = {
    Text(
      text = "MOJE B2B OBJEDNÁVKY",
      color = LightText,
      fontWeight = FontWeight.Bold,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$1413529241`(): @Composable RowScope.() -> Unit = `lambda$1413529241`

  //-------------------------------------------------------
  // Lambda: 437272834
  //-------------------------------------------------------
  private val `lambda$437272834`: @Composable RowScope.() -> Unit = {
    Text(
      text = "DOKUMENTY A ZMLUVY",
      color = LightText,
      fontWeight = FontWeight.Bold,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$437272834`(): @Composable RowScope.() -> Unit = `lambda$437272834`

  //-------------------------------------------------------
  // Lambda: -942512479
  //-------------------------------------------------------
  private val `lambda$-942512479`: @Composable RowScope.() -> Unit = {
    Text(
      text = "MÔJ ÚČET",
      color = LightText,
      fontWeight = FontWeight.Bold,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$-942512479`(): @Composable RowScope.() -> Unit = `lambda$-942512479`

  //-------------------------------------------------------
  // Lambda: 1972669504
  //-------------------------------------------------------
  private val `lambda$1972669504`: @Composable RowScope.() -> Unit = {
    Text(
      text = "ODHLÁSIŤ SA",
      color = Color(0xFFE05A5A),
      fontWeight = FontWeight.Bold,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$1972669504`(): @Composable RowScope.() -> Unit = `lambda$1972669504`

  //-------------------------------------------------------
  // Lambda: -59569513
  //-------------------------------------------------------
  private val `lambda$-59569513`: @Composable () -> Unit = {
    Column(
      modifier = Modifier.padding(20.dp),
    ) {
      // The chart block holds a 12 sp heading in SecondaryText, a 20 dp gap, and then a row of six
      // SalesBar calls. All of this sits inside a Column padded 20 dp on each side, wider than the
      // 16 dp used by the pricing block. The heading names a span of six months, which matches the
      // six calls below. Adding or removing a call without changing this text makes the two
      // disagree.
      Text(
        text = "POSLEDNÝCH 6 MESIACOV",
        color = SecondaryText,
        fontSize = 12.sp,
      )
      // This 20 dp gap separates the heading from the bar row. The Row's height is fixed, so the
      // block's total height does not depend on the values passed to SalesBar. It is 20 dp top
      // padding plus the heading, plus this 20 dp gap, plus the 140 dp row, plus 20 dp bottom
      // padding: the heading's height plus 200 dp.
      Spacer(modifier = Modifier.height(20.dp))
      // The Row fills the available width and is fixed at 140 dp tall. Arrangement.SpaceEvenly
      // splits the free horizontal space into equal gaps before, between and after the children.
      // With six children that makes seven gaps of the same size. Alignment.Bottom places each
      // child's bottom edge on the Row's bottom, so children of different heights share one bottom
      // line and differ only at the top.
      Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(140.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Bottom,
      ) {
        // Children are drawn left to right in call order, so the months appear in the order
        // written here. Each call passes a label, a value and a third argument that is 5 in all
        // six calls. This first value, 1, is the lowest of the six.
        SalesBar(
          "MÁJ",
          1,
          5,
        )
        // The second value here is 3. Across the row the second values are 1, 3, 2, 5, 4 and 2,
        // which add up to 17. They are all literals, so the series is identical on every
        // composition and nothing here reads order data.
        SalesBar(
          "JÚN",
          3,
          5,
        )
        // The value here is 2. Every second argument in the row lies between 1 and 5, so none
        // exceeds the shared third argument of 5.
        SalesBar(
          "JÚL",
          2,
          5,
        )
        // This call is the only one whose second argument equals its third, 5 and 5, and its value
        // is the highest of the six. Lowering the shared third argument below 5 would leave this
        // call's second value above its third. Any change to that argument has to be checked
        // against this call first.
        SalesBar(
          "AUG",
          5,
          5,
        )
        // The value here is 4, the second highest. With 5 before it and 2 after it, the series
        // falls over the last two calls.
        SalesBar(
          "SEP",
          4,
          5,
        )
        // This is the last child, so it is placed rightmost, and its value is 2. The third
        // argument is repeated as a literal in each call rather than taken from one shared value.
        // Changing it means editing all six calls the same way, or the calls will no longer pass
        // matching values.
        SalesBar(
          "OKT",
          2,
          5,
        )
      }
    }
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$-59569513`(): @Composable () -> Unit = `lambda$-59569513`

  //-------------------------------------------------------
  // Lambda: 1146291375
  //-------------------------------------------------------
  private val `lambda$1146291375`: @Composable RowScope.() -> Unit = {
    Text(
      text = "MOJE OBJEDNÁVKY",
      fontSize = 15.sp,
      fontWeight = FontWeight.Bold,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$1146291375`(): @Composable RowScope.() -> Unit = `lambda$1146291375`

  //-------------------------------------------------------
  // Lambda: -1202115944
  //-------------------------------------------------------
  private val `lambda$-1202115944`: @Composable RowScope.() -> Unit = {
    Text(
      text = "DOKUMENTY A ZMLUVY",
      fontSize = 15.sp,
      fontWeight = FontWeight.Bold,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$-1202115944`(): @Composable RowScope.() -> Unit = `lambda$-1202115944`

  //-------------------------------------------------------
  // Lambda: 109463153
  //-------------------------------------------------------
  private val `lambda$109463153`: @Composable RowScope.() -> Unit = {
    Text(
      text = "+ NOVÁ OBJEDNÁVKA",
      fontSize = 16.sp,
      fontWeight = FontWeight.Bold,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$109463153`(): @Composable RowScope.() -> Unit = `lambda$109463153`

  //-------------------------------------------------------
  // Lambda: -952014665
  //-------------------------------------------------------
  private val `lambda$-952014665`: @Composable RowScope.() -> Unit = {
    Text(
      text = "MÔJ ÚČET",
      color = LightText,
      fontWeight = FontWeight.Bold,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$-952014665`(): @Composable RowScope.() -> Unit = `lambda$-952014665`

  //-------------------------------------------------------
  // Lambda: -701913386
  //-------------------------------------------------------
  private val `lambda$-701913386`: @Composable RowScope.() -> Unit = {
    Text(
      text = "ODHLÁSIŤ SA",
      color = Color(0xFFE05A5A),
      fontWeight = FontWeight.Bold,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$-701913386`(): @Composable RowScope.() -> Unit = `lambda$-701913386`

  //-------------------------------------------------------
  // Lambda: 1122566869
  //-------------------------------------------------------
  private val `lambda$1122566869`: @Composable RowScope.() -> Unit = {
    Text(
      text = "OTVORIŤ DETAIL",
      fontWeight = FontWeight.Bold,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$1122566869`(): @Composable RowScope.() -> Unit = `lambda$1122566869`

  //-------------------------------------------------------
  // Lambda: 985657532
  //-------------------------------------------------------
  private val `lambda$985657532`: @Composable RowScope.() -> Unit = {
    Text(
      text = "← SPÄŤ NA PREHĽAD",
      color = Gold,
      fontWeight = FontWeight.Bold,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$985657532`(): @Composable RowScope.() -> Unit = `lambda$985657532`

  //-------------------------------------------------------
  // Lambda: 1892928181
  //-------------------------------------------------------
  private val `lambda$1892928181`: @Composable RowScope.() -> Unit = {
    Text(
      text = "POKRAČOVAŤ NA VÝBER STOLA",
      fontSize = 14.sp,
      fontWeight = FontWeight.Bold,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$1892928181`(): @Composable RowScope.() -> Unit = `lambda$1892928181`

  //-------------------------------------------------------
  // Lambda: -1778868478
  //-------------------------------------------------------
  private val `lambda$-1778868478`: @Composable RowScope.() -> Unit = {
    Text(
      text = "← SPÄŤ NA PREHĽAD",
      color = Gold,
      fontWeight = FontWeight.Bold,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$-1778868478`(): @Composable RowScope.() -> Unit = `lambda$-1778868478`

  //-------------------------------------------------------
  // Lambda: 2036032739
  //-------------------------------------------------------
  private val `lambda$2036032739`: @Composable RowScope.() -> Unit = {
    Text(
      text = "−",
      fontSize = 22.sp,
      fontWeight = FontWeight.Bold,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$2036032739`(): @Composable RowScope.() -> Unit = `lambda$2036032739`

  //-------------------------------------------------------
  // Lambda: -1702486566
  //-------------------------------------------------------
  private val `lambda$-1702486566`: @Composable RowScope.() -> Unit = {
    Text(
      text = "+",
      fontSize = 22.sp,
      fontWeight = FontWeight.Bold,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$-1702486566`(): @Composable RowScope.() -> Unit = `lambda$-1702486566`

  //-------------------------------------------------------
  // Lambda: -356461701
  //-------------------------------------------------------
  private val `lambda$-356461701`: @Composable RowScope.() -> Unit = {
    Text(
      text = "POKRAČOVAŤ NA DETAIL OBJEDNÁVKY",
      fontWeight = FontWeight.Bold,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$-356461701`(): @Composable RowScope.() -> Unit = `lambda$-356461701`

  //-------------------------------------------------------
  // Lambda: -773060883
  //-------------------------------------------------------
  private val `lambda$-773060883`: @Composable RowScope.() -> Unit = {
    Text(
      text = "← SPÄŤ NA ÚDAJE OBJEDNÁVKY",
      color = Gold,
      fontWeight = FontWeight.Bold,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$-773060883`(): @Composable RowScope.() -> Unit = `lambda$-773060883`

  //-------------------------------------------------------
  // Lambda: -1532402710
  //-------------------------------------------------------
  private val `lambda$-1532402710`: @Composable RowScope.() -> Unit = {
    Text(
      text = "POKRAČOVAŤ NA SÚHRN",
      fontWeight = FontWeight.Bold,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$-1532402710`(): @Composable RowScope.() -> Unit = `lambda$-1532402710`

  //-------------------------------------------------------
  // Lambda: 909740669
  //-------------------------------------------------------
  private val `lambda$909740669`: @Composable RowScope.() -> Unit = {
    Text(
      text = "← SPÄŤ NA VÝBER STOLOV",
      color = Gold,
      fontWeight = FontWeight.Bold,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$909740669`(): @Composable RowScope.() -> Unit = `lambda$909740669`

  //-------------------------------------------------------
  // Lambda: -1354277301
  //-------------------------------------------------------
  private val `lambda$-1354277301`: @Composable RowScope.() -> Unit = {
    Text(
      text = "ODOSLAŤ OBJEDNÁVKU",
      fontSize = 15.sp,
      fontWeight = FontWeight.Bold,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$-1354277301`(): @Composable RowScope.() -> Unit = `lambda$-1354277301`

  //-------------------------------------------------------
  // Lambda: -1478845154
  //-------------------------------------------------------
  private val `lambda$-1478845154`: @Composable RowScope.() -> Unit = {
    Text(
      text = "← SPÄŤ NA DETAIL OBJEDNÁVKY",
      color = Gold,
      fontWeight = FontWeight.Bold,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$-1478845154`(): @Composable RowScope.() -> Unit = `lambda$-1478845154`

  //-------------------------------------------------------
  // Lambda: -472705507
  //-------------------------------------------------------
  private val `lambda$-472705507`: @Composable RowScope.() -> Unit = {
    Text(
      text = "SPÄŤ NA PREHĽAD",
      fontWeight = FontWeight.Bold,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$-472705507`(): @Composable RowScope.() -> Unit = `lambda$-472705507`

  //-------------------------------------------------------
  // Lambda: 607353439
  //-------------------------------------------------------
  private val `lambda$607353439`: @Composable () -> Unit = {}

  // Accessor pre túto lambdu
  internal fun `getLambda$607353439`(): @Composable () -> Unit = `lambda$607353439`

  //-------------------------------------------------------
  // Lambda: 1872357351
  //-------------------------------------------------------
  private val `lambda$1872357351`: @Composable RowScope.() -> Unit = {
    Text(
      text = "PRIHLÁSIŤ SA",
      fontSize = 16.sp,
      fontWeight = FontWeight.Bold,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$1872357351`(): @Composable RowScope.() -> Unit = `lambda$1872357351`

  //-------------------------------------------------------
  // Lambda: 309448116
  //-------------------------------------------------------
  private val `lambda$309448116`: @Composable RowScope.() -> Unit = {
    Text(
      text = "POŽIADAŤ O REGISTRÁCIU",
      color = Gold,
      fontWeight = FontWeight.Bold,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$309448116`(): @Composable RowScope.() -> Unit = `lambda$309448116`

  //-------------------------------------------------------
  // Lambda: 348322413
  //-------------------------------------------------------
  private val `lambda$348322413`: @Composable RowScope.() -> Unit = {
    Text(
      text = "SPÄŤ NA PRIHLÁSENIE",
      fontWeight = FontWeight.Bold,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$348322413`(): @Composable RowScope.() -> Unit = `lambda$348322413`

  //-------------------------------------------------------
  // Lambda: 87066939
  //-------------------------------------------------------
  private val `lambda$87066939`: @Composable RowScope.() -> Unit = {
    Text(
      text = "Súhlasím s partnerskými podmienkami v1.0 – PREČÍTAŤ",
      color = LightText,
      fontSize = 13.sp,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$87066939`(): @Composable RowScope.() -> Unit = `lambda$87066939`

  //-------------------------------------------------------
  // Lambda: -1953608166
  //-------------------------------------------------------
  private val `lambda$-1953608166`: @Composable RowScope.() -> Unit = {
    Text(
      text = "Súhlasím so spracovaním osobných údajov v1.0 – PREČÍTAŤ",
      color = LightText,
      fontSize = 13.sp,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$-1953608166`(): @Composable RowScope.() -> Unit = `lambda$-1953608166`

  //-------------------------------------------------------
  // Lambda: -1841017788
  //-------------------------------------------------------
  private val `lambda$-1841017788`: @Composable RowScope.() -> Unit = {
    Text(
      text = "ODOSLAŤ ŽIADOSŤ",
      fontWeight = FontWeight.Bold,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$-1841017788`(): @Composable RowScope.() -> Unit = `lambda$-1841017788`

  //-------------------------------------------------------
  // Lambda: 1097137815
  //-------------------------------------------------------
  private val `lambda$1097137815`: @Composable RowScope.() -> Unit = {
    Text(
      text = "← SPÄŤ NA PRIHLÁSENIE",
      color = Gold,
      fontWeight = FontWeight.Bold,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$1097137815`(): @Composable RowScope.() -> Unit = `lambda$1097137815`

  //-------------------------------------------------------
  // Lambda: -1040286731
  //-------------------------------------------------------
  private val `lambda$-1040286731`: @Composable RowScope.() -> Unit = {
    Text(
      text = "ZAVRIEŤ",
      color = Gold,
      fontWeight = FontWeight.Bold,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$-1040286731`(): @Composable RowScope.() -> Unit = `lambda$-1040286731`

  //-------------------------------------------------------
  // Lambda: -939432837
  //-------------------------------------------------------
  private val `lambda$-939432837`: @Composable RowScope.() -> Unit = {
    Text(
      text = "OTVORIŤ DOKUMENT",
      fontWeight = FontWeight.Bold,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$-939432837`(): @Composable RowScope.() -> Unit = `lambda$-939432837`

  //-------------------------------------------------------
  // Lambda: 1272099777
  //-------------------------------------------------------
  private val `lambda$1272099777`: @Composable () -> Unit = {
    Text(
      text = "Po napojení na Hostinger tu zobrazíme aj presnú verziu prijatú partnerom, dátum a čas prijatia a históriu novších verzií.",
      modifier =
          Modifier
              .padding(
                  16.dp,
              ),
      color = SecondaryText,
      fontSize = 12.sp,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$1272099777`(): @Composable () -> Unit = `lambda$1272099777`

  //-------------------------------------------------------
  // Lambda: 991355743
  //-------------------------------------------------------
  private val `lambda$991355743`: @Composable RowScope.() -> Unit = {
    Text(
      text = "← SPÄŤ NA PREHĽAD",
      color = Gold,
      fontWeight = FontWeight.Bold,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$991355743`(): @Composable RowScope.() -> Unit = `lambda$991355743`

  //-------------------------------------------------------
  // Lambda: -433703319
  //-------------------------------------------------------
  private val `lambda$-433703319`: @Composable RowScope.() -> Unit = {
    Text(
      text = "← SPÄŤ NA DOKUMENTY",
      color = Gold,
      fontWeight = FontWeight.Bold,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$-433703319`(): @Composable RowScope.() -> Unit = `lambda$-433703319`

  //-------------------------------------------------------
  // Lambda: 2137087518
  //-------------------------------------------------------
  private val `lambda$2137087518`: @Composable () -> Unit = {
    Text(
      text = "AKTÍVNY",
      modifier =
          Modifier
              .padding(
                  horizontal = 12.dp,
                  vertical = 7.dp,
              ),
      color = Color(0xFF8BCF7A),
      fontSize = 10.sp,
      fontWeight = FontWeight.Bold,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$2137087518`(): @Composable () -> Unit = `lambda$2137087518`

  //-------------------------------------------------------
  // Lambda: -706449486
  //-------------------------------------------------------
  private val `lambda$-706449486`: @Composable RowScope.() -> Unit = {
    Text(
      text = "DOKUMENTY A ZMLUVY",
      color = LightText,
      fontWeight = FontWeight.Bold,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$-706449486`(): @Composable RowScope.() -> Unit = `lambda$-706449486`

  //-------------------------------------------------------
  // Lambda: 1784167175
  //-------------------------------------------------------
  private val `lambda$1784167175`: @Composable RowScope.() -> Unit = {
    Text(
      text = "← SPÄŤ NA PREHĽAD",
      color = Gold,
      fontWeight = FontWeight.Bold,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$1784167175`(): @Composable RowScope.() -> Unit = `lambda$1784167175`

  //-------------------------------------------------------
  // Lambda: -662410310
  //-------------------------------------------------------
  private val `lambda$-662410310`: @Composable RowScope.() -> Unit = {
    Text(
      text = "ODHLÁSIŤ SA",
      color = Color(0xFFE05A5A),
      fontWeight = FontWeight.Bold,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$-662410310`(): @Composable RowScope.() -> Unit = `lambda$-662410310`

  //-------------------------------------------------------
  // Lambda: -531167602
  //-------------------------------------------------------
  private val `lambda$-531167602`: @Composable () -> Unit = {
    Text(
      text = "Zmena režimu spolupráce",
      color = LightText,
      fontWeight = FontWeight.Bold,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$-531167602`(): @Composable () -> Unit = `lambda$-531167602`

  //-------------------------------------------------------
  // Lambda: 923282165
  //-------------------------------------------------------
  private val `lambda$923282165`: @Composable RowScope.() -> Unit = {
    Text(
      text = "ODOSLAŤ ŽIADOSŤ",
      color = Gold,
      fontWeight = FontWeight.Bold,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$923282165`(): @Composable RowScope.() -> Unit = `lambda$923282165`

  //-------------------------------------------------------
  // Lambda: -1477351245
  //-------------------------------------------------------
  private val `lambda$-1477351245`: @Composable RowScope.() -> Unit = {
    Text(
      text = "ZRUŠIŤ",
      color = SecondaryText,
    )
  }

  // Accessor pre túto lambdu
  internal fun `getLambda$-1477351245`(): @Composable RowScope.() -> Unit = `lambda$-1477351245`
}
