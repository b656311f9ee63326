package com.example.ui.components;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CheckCircleKt;
import androidx.compose.material.icons.filled.FileOpenKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the dialog's capture-free content lambdas, each built once at class load and shared, so
 * every caller gets the same instance and Compose can treat that content as unchanged. Each key
 * passed to composableLambdaInstance also appears in its trace label and must stay unique within
 * this class.
 */
public final class ComposableSingletons$DownloadSuccessDialogKt {
  public static final ComposableSingletons$DownloadSuccessDialogKt INSTANCE;

  /**
   * Content of the "Buka" (open) Button: file icon, spacer and label.
   */
  private static Function3<RowScope, Composer, Integer, Unit> lambda$585757149;

  /**
   * Content of the "Oke" OutlinedButton.
   */
  private static Function3<RowScope, Composer, Integer, Unit> _lambda$_730602407;

  /**
   * Dialog icon: check mark on a tinted circular background.
   */
  private static Function2<Composer, Integer, Unit> lambda$1673287402;

  /**
   * Dialog title.
   */
  private static Function2<Composer, Integer, Unit> lambda$1540963657;

  static {
    INSTANCE = new ComposableSingletons$DownloadSuccessDialogKt();
    // The numeric first argument is this lambda's group key; changing it makes existing
    // composition state for this content unmatched.
    lambda$585757149 = (Function3) ComposableLambdaKt.composableLambdaInstance(585757149, false,
        (Function3<RowScope, Composer, Integer, Unit>) (buttonScope, composer, changed) -> {
          // The receiver is checked before any group or trace is opened, so a null scope fails
          // with nothing left half-written.
          Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
          ComposerKt.sourceInformation(composer, "C122@4895L180,127@5092L39,128@5148L53:DownloadSuccessDialog.kt#qonjpd");
          // Skipping is allowed only when the change bits mark the inputs unchanged and the
          // composer permits it; the body reads nothing else, so a skip shows the same content.
          if ((changed & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
          } else {
            // Trace start and end sit in the same branch so they always pair up.
            if (ComposerKt.isTraceInProgress()) {
              ComposerKt.traceEventStart(585757149, changed, -1, "com.example.ui.components.ComposableSingletons$DownloadSuccessDialogKt.lambda$585757149.<anonymous> (DownloadSuccessDialog.kt:122)");
            }
            // No content description: the "Buka" label beside the icon already names the action.
            IconKt.Icon_ww6aTOc(FileOpenKt.getFileOpen(Icons.INSTANCE.getDefault()), null, SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(18.0F)), 0L, composer, 432, 8);
            SpacerKt.Spacer(SizeKt.width_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(6.0F)), composer, 6);
            TextKt.Text__4IGK_g("Buka", null, 0L, 0L, null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038);
            if (ComposerKt.isTraceInProgress()) {
              ComposerKt.traceEventEnd();
            }
          }
          return Unit.INSTANCE;
        }
    );
    lambda$1673287402 = (Function2) ComposableLambdaKt.composableLambdaInstance(1673287402, false,
        (Function2<Composer, Integer, Unit>) (composer, changed) -> {
          ComposerKt.sourceInformation(composer, "C56@2282L490:DownloadSuccessDialog.kt#qonjpd");
          if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
          } else {
            if (ComposerKt.isTraceInProgress()) {
              ComposerKt.traceEventStart(1673287402, changed, -1, "com.example.ui.components.ComposableSingletons$DownloadSuccessDialogKt.lambda$1673287402.<anonymous> (DownloadSuccessDialog.kt:56)");
            }
            // A 56 dp circle behind a 32 dp icon leaves a 12 dp ring on each side, (56 - 32) / 2;
            // the ring colour is drawn at 12% alpha.
            Modifier ringModifier = BackgroundKt.background_bw27NRU(SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(56.0F)), Color.copy_wmQWz5c$default(ColorKt.Color(4279286145L), 0.12F, 0.0F, 0.0F, 0.0F, 14, null), (Shape) RoundedCornerShapeKt.getCircleShape());
            Alignment center = Alignment.Companion_2.getCenter();
            ComposerKt.sourceInformationMarkerStart(composer, 733328855, "CC(Box)P(2,1,3)72@3384L130:Box.kt#2w3rfo");
            MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
            ComposerKt.sourceInformationMarkerStart(composer, -1323940314, "CC(Layout)P(!1,2)78@3182L23,81@3333L411:Layout.kt#80mrfh");
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifierKt.materializeModifier(composer, ringModifier);
            Function0<ComposeUiNode> factory = ComposeUiNode.Companion_2.getConstructor();
            ComposerKt.sourceInformationMarkerStart(composer, -692256719, "CC(ReusableComposeNode)P(1,2)376@14062L9:Composables.kt#9igjgp");
            // Fails fast if the applier is not of the expected type, before any node is created.
            if (!(composer.getApplier() instanceof Applier)) {
              ComposablesKt.invalidApplier();
            }

            // A new node is created only while inserting; on later passes the existing node is
            // reused.
            composer.startReusableNode();
            if (composer.getInserting()) {
              composer.createNode(factory);
            } else {
              composer.useNode();
            }

            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, policy, ComposeUiNode.Companion_2.getSetMeasurePolicy());
            Updater.set_impl_2(nodeComposer, localMap, ComposeUiNode.Companion_2.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = ComposeUiNode.Companion_2.getSetCompositeKeyHash();
            // The key hash is written only on insert or when it differs from the remembered value,
            // so unchanged recompositions skip the node update.
            if (nodeComposer.getInserting() || !Intrinsics.areEqual(nodeComposer.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
              nodeComposer.updateRememberedValue(compositeKeyHash);
              nodeComposer.apply(compositeKeyHash, setCompositeKeyHash);
            }

            Updater.set_impl_2(nodeComposer, modifier, ComposeUiNode.Companion_2.getSetModifier());
            ComposerKt.sourceInformationMarkerStart(composer, -2146769399, "C73@3429L9:Box.kt#2w3rfo");
            BoxScope scope = (BoxScope) BoxScopeInstance.INSTANCE;
            ComposerKt.sourceInformationMarkerStart(composer, -1006320170, "C62@2525L233:DownloadSuccessDialog.kt#qonjpd");
            // "Sukses" is the description read out by accessibility services, since this icon
            // carries the dialog's meaning.
            IconKt.Icon_ww6aTOc(CheckCircleKt.getCheckCircle(Icons.INSTANCE.getDefault()), "Sukses", SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(32.0F)), ColorKt.Color(4278556265L), composer, 3504, 0);
            // The five marker starts above close innermost first, with endNode between the Box
            // content markers and the node marker; dropping or reordering one unbalances the
            // groups.
            ComposerKt.sourceInformationMarkerEnd(composer);
            ComposerKt.sourceInformationMarkerEnd(composer);
            composer.endNode();
            ComposerKt.sourceInformationMarkerEnd(composer);
            ComposerKt.sourceInformationMarkerEnd(composer);
            ComposerKt.sourceInformationMarkerEnd(composer);
            if (ComposerKt.isTraceInProgress()) {
              ComposerKt.traceEventEnd();
            }
          }
          return Unit.INSTANCE;
        }
    );
    lambda$1540963657 = (Function2) ComposableLambdaKt.composableLambdaInstance(1540963657, false,
        (Function2<Composer, Integer, Unit>) (composer, changed) -> {
          ComposerKt.sourceInformation(composer, "C71@2814L238:DownloadSuccessDialog.kt#qonjpd");
          if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
          } else {
            if (ComposerKt.isTraceInProgress()) {
              ComposerKt.traceEventStart(1540963657, changed, -1, "com.example.ui.components.ComposableSingletons$DownloadSuccessDialogKt.lambda$1540963657.<anonymous> (DownloadSuccessDialog.kt:71)");
            }
            // fillMaxWidth gives the title the full dialog width, without which centered alignment
            // would have no room to center in.
            TextKt.Text__4IGK_g(
                  "Unduhan Selesai",
                  SizeKt.fillMaxWidth$default(Modifier.Companion_2, 0.0F, 1, null),
                  0L,
                  TextUnitKt.getSp(20),
                  null,
                  FontWeight.Companion.getBold(),
                  null,
                  0L,
                  null,
                  TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()),
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  null,
                  composer,
                  199734,
                  0,
                  130516);
            if (ComposerKt.isTraceInProgress()) {
              ComposerKt.traceEventEnd();
            }
          }
          return Unit.INSTANCE;
        }
    );
    // The key is negative, so the field and getter use an underscore in place of the minus sign.
    _lambda$_730602407 = (Function3) ComposableLambdaKt.composableLambdaInstance(-730602407, false,
        (Function3<RowScope, Composer, Integer, Unit>) (buttonScope, composer, changed) -> {
          Intrinsics.checkNotNullParameter(buttonScope, "$this$OutlinedButton");
          ComposerKt.sourceInformation(composer, "C137@5466L50:DownloadSuccessDialog.kt#qonjpd");
          if ((changed & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
          } else {
            if (ComposerKt.isTraceInProgress()) {
              ComposerKt.traceEventStart(-730602407, changed, -1, "com.example.ui.components.ComposableSingletons$DownloadSuccessDialogKt.lambda$-730602407.<anonymous> (DownloadSuccessDialog.kt:137)");
            }
            TextKt.Text__4IGK_g("Oke", null, 0L, 0L, null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038);
            if (ComposerKt.isTraceInProgress()) {
              ComposerKt.traceEventEnd();
            }
          }
          return Unit.INSTANCE;
        }
    );
  }

  /**
   * Each getter returns the one shared instance; building a fresh lambda per call would defeat the
   * reuse this class exists for.
   */
  public final Function3<RowScope, Composer, Integer, Unit> getLambda$585757149$app() {
    return lambda$585757149;
  }

  public final Function2<Composer, Integer, Unit> getLambda$1673287402$app() {
    return lambda$1673287402;
  }

  public final Function2<Composer, Integer, Unit> getLambda$1540963657$app() {
    return lambda$1540963657;
  }

  public final Function3<RowScope, Composer, Integer, Unit> getLambda$_730602407$app() {
    return _lambda$_730602407;
  }
}
