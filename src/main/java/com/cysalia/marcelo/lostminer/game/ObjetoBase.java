package com.cysalia.marcelo.lostminer.game;

import com.weldalia.CollisionShape;
import com.weldalia.MotionState;
import com.weldalia.RigidBody;
import com.weldalia.Transform;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

/**
 * Objeto responsavel pelo manejo dos objetos inanimados
 *
 */
public class ObjetoBase extends MotionState{

	protected Object3D objeto; //entidade 3d que eh mostrada na tela
	protected RigidBody body; //corpo da fisica dentro do mundo
	protected Transform center = new Transform();
	public SimpleVector posJPCT = new SimpleVector(); //Usada para tratar dentro do mundo da JPCT
	public int escada_degrau;
	private float tiles_wh = 10;
	
	public SimpleVector localini = new SimpleVector();
	private String tipo;
		
	/**
	 * Construtor com posicao e massa informadas.
	 * @param base objeto da biblioteca jpct
	 * @param formafisica forma fisica do corpo, ou null para nao ter corpo
	 * @param posZ Posicao Original
	 * @param posX Posicao Original
	 * @param posY Posicao Original
	 * @param massa massa do corpo
	 */
	public ObjetoBase(Object3D base, CollisionShape formafisica, float posZ, float posX, float posY,float massa,String tipo) {
		// The arguments arrive as z, x, y and are reordered to (x, y, z).
		this(base,formafisica,massa,new SimpleVector(posX,posY,posZ),tipo);
	}
	
	 /**
     * Construtor com posicao informada e massa zero.
	 * @param base objeto da biblioteca jpct
	 * @param cs forma fisica do corpo, ou null para nao ter corpo
	 * @param posZ Posicao Original
	 * @param posX Posicao Original
	 * @param posY Posicao Original
	 */
	public ObjetoBase(Object3D base, CollisionShape cs, float posZ, float posX, float posY,String tipo) {
		this(base, cs,0f, new SimpleVector(posX,posY,posZ),tipo);
	}
	
	public ObjetoBase(Object3D base, CollisionShape cs, final float massa,SimpleVector pos,String tipo) {
		this.objeto = base;
		objeto.calcBoundingBox();
		if (pos != null){
			objeto.translate(pos);
			posJPCT.x = pos.x;
			posJPCT.y = pos.y;
			// The z of posJPCT is pinned to -tiles_wh whatever pos.z was, while the object itself
			// is translated by the full pos.
			posJPCT.z = -tiles_wh;
		}else 
			posJPCT.set(0, 0, -tiles_wh);
	    localini.x = posJPCT.x;
	    localini.y = posJPCT.y;
	    localini.z = posJPCT.z;
	    
	    this.tipo = tipo;
	    
	    if (cs == null){
	    	body=null;
	    }else{
	    	// A body with mass gets this object as its motion state, so physics moves it through
	    	// setWorldTransform. A massless body gets no motion state.
	    	if(massa!=0){
		    	body=new RigidBody(massa, this, cs,0.5f);
		    	body.setDamping(0.5f);
		    }else{
		    	body = new RigidBody(massa, null, cs,1f);
		    }
			// Seeds the physics body with the current render position.
			getWorldTransform(center);    
	        body.setWorldTransform(center,false);
		}
	}

	/**
	 * Entrega o centro jpct do objeto
	 * @return centro do objeto no mundo da JPCT
	 */
	public SimpleVector getCentrojPCT(SimpleVector c){
		c.set(posJPCT);
		return c;
	}
	
	/**
	 * Entrega o objeto 3d que forma este objeto
	 * @return objeto3d da JPCT
	 */
	public Object3D getObj(){
		return objeto;
	}
	/**
	 * Entrega o corpo(body) deste objeto dentro do mundo da fisica
	 * @return body da fisica
	 */
	public RigidBody getRigidBody(){
		return body;
	}
	
	/**
	 * Entrega o tipo deste objeto
	 * @return tipo, ou " " se nao houver
	 */
	public String getType(){
		if (tipo != null)
			return tipo;
		
		return " ";
	}
	
	/**
	 * Atualiza posJPCT com o centro do objeto e passa a posicao para o transform, com o y invertido.
	 */
	public Transform getWorldTransform(Transform transform){
		// This also refreshes posJPCT from the rendered center. Physics uses the opposite y sign.
		SimpleVector posJr = objeto.getTransformedCenter();
		posJPCT.x = posJr.x;
		posJPCT.y = posJr.y;
		posJPCT.z = -tiles_wh;		
		transform.set(posJr.x, -posJr.y);
		return transform;
	}

	@Override
	public void setWorldTransform(float x, float y) {
		// The object moves by the difference from posJPCT, so posJPCT must match its real
		// position. Example: posJPCT.y 5 and physics y -8 give jPCT y 8 and a delta of 3.
		objeto.translate(x-posJPCT.x, (-y)-posJPCT.y, 0);//Esses deltas de translacao nao podem ser NaN senao fica zuado
		posJPCT.x = x;
		posJPCT.y = -y;
		posJPCT.z = -tiles_wh;
	}

	/**
	 * Verifica se o ponto esta a no maximo a distancia dada do centro do objeto
	 * @return true se estiver ao alcance
	 */	
	public boolean noAlcance(SimpleVector vecXY,float distancia){
		// The distance is 3D, so the z of vecXY counts too.
		if (vecXY.distance(posJPCT) <= distancia)
			return true;
		return false;
	}
	
	/**
	 * Define a textura desta imagem
	 * @param textura
	 */
	public void setTexture(String textura){
		objeto.setTexture(textura);
	}
	
	public void setType(String type){
		tipo = type;
	}
	
	/**
	 * Verifica se o raio intersecta a caixa delimitadora do objeto
	 * @param ponto
	 * @param dir
	 * @return
	 */
	public boolean touch(SimpleVector ponto,SimpleVector dir){
		// 1E12f is the value the ray test returns on a miss.
		return (getObj().rayIntersectsAABB(ponto,dir) != 1E12f);
	}
	
	/**
	 * Limpa a translacao da JPCT e zera a posicao do objeto.
	 */
	public void clearTranslation(){
		// The z is 0 here, not -tiles_wh. When there is a body, getWorldTransform below sets it
		// back to -tiles_wh.
		posJPCT.x = posJPCT.y = posJPCT.z = 0;
		objeto.clearTranslation();
		
		if (body != null){ //Forcal update pos inicial
			getWorldTransform(center);    
	        body.setWorldTransform(center,false);
		}
	}
	
	/**
	 * Altera a posicao relativa ao centro do objeto jpct segundo oq se foi passado.
	 */
	public void translate(float x,float y,float z){
		posJPCT.x += x;
		posJPCT.y += y;
		posJPCT.z += z;
		objeto.translate(x, y, z);
		if (body != null){ //Forcal update novo pos
			// This overwrites the posJPCT just summed with the object's center, and puts z back at
			// -tiles_wh.
			getWorldTransform(center);    
	        body.setWorldTransform(center,false);
		}
	}
		
}
